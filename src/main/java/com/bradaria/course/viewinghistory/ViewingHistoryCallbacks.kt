/*
 * Declares an empty marker interface that ViewingHistoryRepository implements.
 */
package com.bradaria.course.viewinghistory

interface ViewingHistoryCallbacks
