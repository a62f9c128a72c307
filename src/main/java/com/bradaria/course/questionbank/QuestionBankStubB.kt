/*
 * Declares an empty singleton object that holds no members or behavior.
 */
package com.bradaria.course.questionbank

object QuestionBankStubB
