package com.bradaria.course;

/**
 * Ids of the bindable properties that the course part binds: 0 for all properties, then one
 * distinct number for each name. The course's bindings and observable entities use these fields
 * by name, so only their being distinct matters, not their order.
 */
public final class BindingVariables {
  public static final int _all = 0;
  public static final int afterClassTerm = 1;
  public static final int afterClassTermEntity = 2;
  public static final int analysisViewModel = 3;
  public static final int avatarUrl = 4;
  public static final int checked = 5;
  public static final int context = 6;
  public static final int course = 7;
  public static final int coverUrl = 8;
  public static final int currentSubject = 9;
  public static final int currentSubjectList = 10;
  public static final int dayNightModel = 11;
  public static final int entity = 12;
  public static final int extraWorkActivity = 13;
  public static final int firstPosition = 14;
  public static final int groupId = 15;
  public static final int hasDone = 16;
  public static final int hasStart = 17;
  public static final int model = 18;
  public static final int name = 19;
  public static final int ordDetailId = 20;
  public static final int packageId = 21;
  public static final int packageName = 22;
  public static final int paperCode = 23;
  public static final int paperName = 24;
  public static final int position = 25;
  public static final int postCourse = 26;
  public static final int presenter = 27;
  public static final int recordId = 28;
  public static final int roundId = 29;
  public static final int started = 30;
  public static final int state = 31;
  public static final int status = 32;
  public static final int stuInfo = 33;
  public static final int subject = 34;
  public static final int subjectId = 35;
  public static final int subjectName = 36;
  public static final int tag = 37;
  public static final int teacher = 38;
  public static final int term = 39;
  public static final int termList = 40;
  public static final int termNum = 41;
  public static final int ticketText = 42;
  public static final int toolbarModel = 43;
  public static final int type = 44;
  public static final int viewModel = 45;
  public static final int workItem = 46;
  public static final int ticketState = 47;
  public static final int transcriptViewModel = 48;
  // the V3 answering pages
  public static final int vm = 49;
  // the free-course card
  public static final int clickListener = 50;
  public static final int vModel = 51;
  // the experience card, the after-class rows and the question bank's head
  public static final int card = 52;
  public static final int expanded = 53;
  public static final int questionBankHeadView = 54;
}
