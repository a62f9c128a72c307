/*
 * Marker interface implemented by MistakeClickDispatcher; it declares no members.
 */
package com.bradaria.course.newquestionlibrary.mistakencollection.observer

interface MistakeObservable{

}
