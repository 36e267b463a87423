/*
 * Base repository built from any number of data sources, each of which may be null.
 */
package com.rensavik.commons.base.data

abstract class HornetRepository(vararg dataSources: DataSource?)
