package com.bradaria.course.questionbank

/** Posted on EventBus to hand in the whole paper (exam mode). */
class SubmitAnswerEvent
