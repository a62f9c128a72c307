package com.bradaria.course.studypunch.calendar

/**
 * Posted on EventBus when a day of a month page is tapped.
 */
class EntityClickEvent(val entity: CalendarEntity)
