/*
 * Defines the two values, HOSTED and ATTENDING, that ScheduledShow holds in its nullable category.
 */
package io.wondrous.sns.data.model.scheduledshows

enum class Category{
    HOSTED,
    ATTENDING
}
