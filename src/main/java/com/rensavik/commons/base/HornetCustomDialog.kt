/*
 * An empty class with no members and no constructor parameters.
 */
package com.rensavik.commons.base

class HornetCustomDialog
