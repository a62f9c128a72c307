package com.bradaria.app.ui.learn

// Placeholder holder; constructing it always throws.
internal class LessonHolder protected constructor() : LearnTaskBaseHolder<Any>(null!!) {
}
