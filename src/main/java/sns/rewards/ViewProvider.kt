/*
 * Empty interface that declares no members for implementers.
 */
package sns.rewards

interface ViewProvider
