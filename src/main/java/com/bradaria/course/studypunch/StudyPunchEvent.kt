package com.bradaria.course.studypunch

/**
 * Posted on EventBus after a successful punch, so the study tab can show the result dialog.
 */
class StudyPunchEvent(val punchResultEntity: PunchResultEntity?)
