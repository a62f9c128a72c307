/*
 * Holds one course-related record with many optional fields and moves it between Android
 * components as a Parcelable. Callers fill it through the setters or the long constructor and read
 * it through getters. Several getters turn a null into 0, false or an empty string, so a read
 * value does not show whether the field was ever set. writeToParcel and the protected Parcel
 * constructor walk every field in one shared sequence, and CREATOR hands that constructor to the
 * framework, so the two lists must always change together. The makeUp, video and attachments
 * members are nested Parcelables that travel inside the same Parcel.
 */
package com.bradaria.core.greendao.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.bradaria.core.greendao.entity.CoursewareMakeUpEntity;
import com.bradaria.core.nodestudy.ShortVideoEntity;

import java.util.List;

/**
 * The Parcel order mostly follows the field declarations, with two exceptions that matter when
 * adding fields. First, attachments travels after updater instead of after sort. Second,
 * subCategory is written before courseDesc, the reverse of their declaration. Check writeToParcel,
 * not this field list, when placing a new value.
 */
public class CourseEntity implements Parcelable {
    /**
     * Boxed, so an absent id stays null, and writeValue/readValue keep that null across a Parcel.
     * getCourseId reports it as 0, which makes an unset id look the same as an explicit id of 0.
     */
    private Integer courseId;
    private String name;
    private String code;
    private Long createTime;
    /**
     * Nullable like courseId, and getStatus maps null to 0 in the same way.
     */
    private Integer status;
    private String image;
    private String teacher;
    private String subject;
    /**
     * Set only by setStartTime(Long) and the long constructor. The String overload of setStartTime
     * writes startTimeText and leaves this field alone.
     */
    private Long startTime;
    private String summary;
    private String schedule;
    private String location;
    private String remark;
    /**
     * Parcelled as a boxed value, so null, true and false all survive a round trip.
     */
    private Boolean isFree;
    /**
     * Has three states: null, true and false. isOpen folds null to false, while getOpen returns it
     * unchanged. setIsOpen and setOpen both assign this same field.
     */
    private Boolean open;
    /**
     * getSort reports null as 0.
     */
    private Integer sort;//排序
    /**
     * In the Parcel this list is written with writeTypedList and read with createTypedArrayList. A
     * null list is written as a null marker and comes back as null, not as an empty list.
     */
    private List<AttachmentEntity> attachments;
    private String logo;
    private String extraInfo;
    private String courseUrl;
    private String content;
    private String coverUrl;
    /**
     * Shared by two accessor pairs, getMakeUp/setMakeUp and
     * getAttachmentForMakeUp/setAttachmentForMakeUp. Whichever setter runs last decides the value
     * both getters return.
     */
    private CoursewareMakeUpEntity makeUp;
    /**
     * getNote turns null into an empty string, so setNote(null) reads back as "".
     */
    private String note;
    /**
     * getCount maps null to 0.
     */
    private Integer count;
    private String category;
    private String courseDesc;
    private String subCategory;
    private String teacherName;
    private int totalLessons;
    private int finishedLessons;
    private String address;
    private String path;//课件地址
    private String brief;//简介
    private int lessonCount;//课时数
    private int studyCount;//学习人数
    private String level;//难度等级
    private int seq;//排序
    private int rank;
    private String tag;//标签
    private int sales;//销量
    /**
     * Numeric score, written by setScore(int) and the Parcel. The long constructor and
     * setScore(String) fill scoreText instead, so this field and scoreText can disagree.
     */
    private int score;//分数
    private String detail;//下载附件
    /**
     * Returned raw by getCollect. Callers that unbox it into a boolean must check for null first,
     * or the unboxing throws NullPointerException.
     */
    private Boolean collect;
    private String title;
    private int price;
    private int discount;//优惠;
    private ShortVideoEntity video;
    private String videoUrl;
    private int duration;//时长
    private int viewCount;//访问量
    private int playCount;//播放量
    private String lastStudyTime;
    private long timestamp;
    private String creator;
    private String updater;
    /**
     * Text form of the start time, independent of the Long startTime. It is filled only by
     * setStartTime(String) and the Parcel.
     */
    private String startTimeText;
    /**
     * Text form of the score, filled by setScore(String), the long constructor's score argument
     * and the Parcel.
     */
    private String scoreText;
    /**
     * A separate int from courseId. It starts at 0 and changes only through setId or the Parcel.
     */
    private int id;
    private String attendClassDate;
    private String attendClassTime;
    private String attendClassTeacher;
    private int courseLiveStatus;
    private long courseStartTime;
    private long courseEndTime;
    private String productionName;
    private String teachUnitName;
    private String courseOnShowId;
    private String liveProvider;
    private String liveProviderMakeUp;
    private String playWebcastId;
    private String playWebCastIdForMakeUp;
    private int isTraining;
    private String quizzesGroupId;
    /**
     * This field and the next two booleans travel in the Parcel as one byte each, written as 1 or
     * 0.
     */
    private boolean isQuizzesFinished;
    private boolean isAttend;
    private boolean isWorkFinished;
    private String audioUrl;
    private String homeworkId;
    private String preparePostUrl;
    private String teacherAvatar;
    private String teacherEmail;
    private int teacherId;
    private String type;
    private int ordDetailId;
    private int mockExamId;
    private String mockExamName;
    private String endTime;
    private int exerciseExamId;
    private int exercisePaperId;
    private int exerciseRecordId;
    private int recordId;
    private String examUrl;
    private String showDetailUrl;
    private String statusCode;
    private String paperIdSource;
    private int hasAttachment;
    private int hasFragment;
    private int replayState;
    private int videoTimeForReplay;
    private int videoTimeForMakeup;
    private int waitDays;
    /**
     * The last value in the Parcel stream. A new field appended after it must be added at the end
     * of both writeToParcel and the Parcel constructor.
     */
    private long leftTime;

    /**
     * Leaves every field at its Java default: null for objects and boxed numbers, 0 for int and
     * long, false for boolean.
     */
    public CourseEntity() {
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public CoursewareMakeUpEntity getMakeUp() {
        return makeUp;
    }

    public String getLocation() {
        return location;
    }

    public String getNote() {
        // Callers can call String methods on the result without a null check. An empty note and an
        // unset note look the same here.
        if (note == null) return "";
        return note;
    }

    public String getCourseDesc() {
        return courseDesc;
    }

    public String getImage() {
        return image;
    }

    public String getRemark() {
        return remark;
    }

    public int getPrice() {
        return price;
    }

    public String getTag() {
        return tag;
    }

    public ShortVideoEntity getVideo() {
        return video;
    }

    public String getUpdater() {
        return updater;
    }

    public String getPath() {
        return path;
    }

    public String getLevel() {
        return level;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public String getDetail() {
        return detail;
    }

    public int getScore() {
        return score;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public int getViewCount() {
        return viewCount;
    }

    public int getDuration() {
        return duration;
    }

    public int getSales() {
        return sales;
    }

    public void setLessonCount(int lessonCount){
        this.lessonCount = lessonCount;
    }

    public void setStudyCount(int studyCount) {
        this.studyCount = studyCount;
    }

    public void setCollect(Boolean collect) {
        this.collect = collect;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public String getCourseUrl() {
        return courseUrl;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public Integer getCourseId() {
        // Unboxes through the conditional, so the result is never null. For example, a record
        // whose courseId was never set returns 0.
        return courseId == null ? 0 : courseId;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setFinishedLessons(int finishedLessons) {
        this.finishedLessons = finishedLessons;
    }

    public Integer getStatus() {
        // Same rule as getCourseId: a null status reads as 0.
        return status == null ? 0 : status;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public void setTotalLessons(int totalLessons) {
        this.totalLessons = totalLessons;
    }

    public String getTeacher() {
        return teacher;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public String getSubject() {
        return subject;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getSummary() {
        return summary;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Overload resolution picks this method for an int argument. Because an int can never be null,
     * a call such as setScore(null) resolves to the String overload instead.
     */
    public void setScore(int score) {
        this.score = score;
    }

    public String getBrief() {
        return brief;
    }

    public void setSchedule(String schedule) {
        this.schedule = schedule;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public String getCreator() {
        return creator;
    }

    public void setLastStudyTime(String lastStudyTime) {
        this.lastStudyTime = lastStudyTime;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getLessonCount() {
        return lessonCount;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public int getStudyCount() {
        return studyCount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCategory() {
        return category;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getDiscount() {
        return discount;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getContent() {
        return content;
    }

    public void setCourseDesc(String courseDesc) {
        this.courseDesc = courseDesc;
    }

    public Boolean isOpen() {
        // Reads the Boolean without risking an unboxing exception: null becomes false. Use getOpen
        // to tell an unset value from an explicit false.
        return open == null ? false : open;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Integer getCount() {
        // A null count reads as 0.
        return count == null ? 0 : count;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Integer getSort() {
        // A null sort reads as 0, so unsorted and first-sorted records compare equal when ordered
        // by this value.
        return sort == null ? 0 : sort;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public Boolean getCollect() {
        // May return null, unlike isOpen and the numeric getters above.
        return collect;
    }

    public void setUpdater(String updater) {
        this.updater = updater;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getSchedule() {
        return schedule;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLastStudyTime() {
        return lastStudyTime;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    public String getAddress() {
        return address;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getTotalLessons() {
        return totalLessons;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setRank(int rank){
        this.rank = rank;
    }

    public String getCode() {
        return code;
    }

    public void setCourseUrl(String url) {
        this.courseUrl = url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCourseId(Integer id) {
        courseId = id;
    }

    /**
     * Writes the same field as setOpen. The two names exist side by side and either one can be
     * used.
     */
    public void setIsOpen(Boolean open) {
        this.open = open;
    }

    public void setMakeUp(CoursewareMakeUpEntity makeUp) {
        this.makeUp = makeUp;
    }

    public void setOpen(Boolean open) {
        this.open = open;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * The argument's static type picks the overload: a Long lands here, a String goes to
     * startTimeText. A bare null literal matches both overloads and does not compile, so cast it
     * to the intended type.
     */
    public void setStartTime(Long start) {
        startTime = start;
    }

    public String getName() {
        return name;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setIsFree(Boolean isFree) {
        this.isFree = isFree;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    /**
     * Returns the stored Boolean unchanged, null included.
     */
    public Boolean getOpen() {
        return open;
    }

    public void setVideo(ShortVideoEntity video) {
        this.video = video;
    }

    public List<AttachmentEntity> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<AttachmentEntity> data) {
        attachments = data;
    }

    /**
     * Copies each argument into the field of the same name, with one exception: the String score
     * argument fills scoreText, and the int score stays 0. Fields with no matching parameter keep
     * their defaults, for example detail, discount, videoUrl, startTimeText, id and every field
     * declared after id. Neighbouring parameters of the same type can be swapped without a compile
     * error, so match callers by position carefully.
     */
    public CourseEntity(Integer courseId, String name, String code, Long createTime, Integer status, String image, String teacher
            , String subject, Long startTime, String summary, String schedule, String location, String remark, Boolean isFree, Boolean open
            , Integer sort, List<AttachmentEntity> attachments, String logo, String extraInfo
            , String courseUrl, String content, String coverUrl, CoursewareMakeUpEntity makeUp, String note
            , Integer count, String category, String courseDesc, String subCategory, String teacherName, int totalLessons
            , int finishedLessons, String address, String path, String brief, int lessonCount, int studyCount, String level
            , int seq, int rank, String tag, int sales, long timestamp, String creator,String updater, String score, Boolean collect, String title
            , int price, String lastStudyTime, int duration, int viewCount, int playCount, ShortVideoEntity video) {
        this.courseId = courseId;
        this.name = name;
        this.code = code;
        this.createTime = createTime;
        this.status = status;
        this.image = image;
        this.teacher = teacher;
        this.subject = subject;
        this.startTime = startTime;
        this.summary = summary;
        this.schedule = schedule;
        this.location = location;
        this.remark = remark;
        this.isFree = isFree;
        this.open = open;
        this.sort = sort;
        this.attachments = attachments;
        this.logo = logo;
        this.extraInfo = extraInfo;
        this.courseUrl = courseUrl;
        this.content = content;
        this.coverUrl = coverUrl;
        this.makeUp = makeUp;
        this.note = note;
        this.count = count;
        this.category = category;
        this.courseDesc = courseDesc;
        this.subCategory = subCategory;
        this.teacherName = teacherName;
        this.totalLessons = totalLessons;
        this.finishedLessons = finishedLessons;
        this.address = address;
        this.path = path;
        this.brief = brief;
        this.lessonCount = lessonCount;
        this.studyCount = studyCount;
        this.level = level;
        this.seq = seq;
        this.rank = rank;
        this.tag = tag;//标签
        this.sales = sales;//销量
        this.timestamp = timestamp;
        this.creator = creator;
        this.updater = updater;
        // The text score goes to scoreText, and the numeric score field is not touched.
        this.scoreText = score;//分数
        this.collect = collect;
        this.title = title;//标题
        this.price = price;//价格
        this.lastStudyTime = lastStudyTime;//最后学习时间
        this.duration = duration;//时长
        this.viewCount = viewCount;//观看量
        this.playCount = playCount;//播放量
        this.video = video;
    }


    /**
     * Reads values in exactly the order writeToParcel wrote them. A Parcel carries no field names,
     * so adding, dropping or moving a line on one side but not the other misreads every later
     * value. Reached through CREATOR.createFromParcel.
     */
    protected CourseEntity(Parcel in) {
        // readValue reads back the type tag that writeValue stored, so a courseId written as null
        // returns as null, not 0.
        courseId = (Integer) in.readValue(Integer.class.getClassLoader());
        name = in.readString();
        code = in.readString();
        createTime = (Long) in.readValue(Long.class.getClassLoader());
        status = (Integer) in.readValue(Integer.class.getClassLoader());
        image = in.readString();
        teacher = in.readString();
        subject = in.readString();
        startTime = (Long) in.readValue(Long.class.getClassLoader());
        summary = in.readString();
        schedule = in.readString();
        location = in.readString();
        remark = in.readString();
        isFree = (Boolean) in.readValue(Boolean.class.getClassLoader());
        open = (Boolean) in.readValue(Boolean.class.getClassLoader());
        sort = (Integer) in.readValue(Integer.class.getClassLoader());
        logo = in.readString();
        extraInfo = in.readString();
        courseUrl = in.readString();
        content = in.readString();
        coverUrl = in.readString();
        // Rebuilds the nested make-up object with its own class's loader. A null written by
        // writeParcelable reads back as null.
        makeUp = in.readParcelable(CoursewareMakeUpEntity.class.getClassLoader());
        note = in.readString();
        count = (Integer) in.readValue(Integer.class.getClassLoader());
        category = in.readString();
        // Reads subCategory before courseDesc, matching the write order rather than the field
        // declarations.
        subCategory = in.readString();
        courseDesc = in.readString();
        teacherName = in.readString();
        totalLessons = in.readInt();
        finishedLessons = in.readInt();
        address = in.readString();
        path = in.readString();
        brief = in.readString();
        lessonCount = in.readInt();
        studyCount = in.readInt();
        level = in.readString();
        seq = in.readInt();
        rank = in.readInt();
        tag = in.readString();//标签
        sales = in.readInt();//销量
        score = in.readInt();//分数
        detail = in.readString();
        collect = (Boolean) in.readValue(Boolean.class.getClassLoader());
        title = in.readString();//标题
        price = in.readInt();//价格
        discount = in.readInt();//优惠
        video = in.readParcelable(ShortVideoEntity.class.getClassLoader());
        videoUrl = in.readString();
        duration = in.readInt();
        viewCount = in.readInt();
        playCount = in.readInt();
        lastStudyTime = in.readString();
        timestamp = in.readLong();
        creator = in.readString();
        updater = in.readString();
        // Rebuilds the list through AttachmentEntity.CREATOR. It sits after updater because that
        // is where writeToParcel puts it.
        attachments = in.createTypedArrayList(AttachmentEntity.CREATOR);
        startTimeText = in.readString();
        scoreText = in.readString();
        id = in.readInt();
        attendClassDate = in.readString();
        attendClassTime = in.readString();
        attendClassTeacher = in.readString();
        courseLiveStatus = in.readInt();
        courseStartTime = in.readLong();
        courseEndTime = in.readLong();
        productionName = in.readString();
        teachUnitName = in.readString();
        courseOnShowId = in.readString();
        liveProvider = in.readString();
        liveProviderMakeUp = in.readString();
        playWebcastId = in.readString();
        playWebCastIdForMakeUp = in.readString();
        isTraining = in.readInt();
        quizzesGroupId = in.readString();
        // Any non-zero byte reads as true, which matches the 1 or 0 written for each of these
        // booleans.
        isQuizzesFinished = in.readByte() != 0;
        isAttend = in.readByte() != 0;
        isWorkFinished = in.readByte() != 0;
        audioUrl = in.readString();
        homeworkId = in.readString();
        preparePostUrl = in.readString();
        teacherAvatar = in.readString();
        teacherEmail = in.readString();
        teacherId = in.readInt();
        type = in.readString();
        ordDetailId = in.readInt();
        mockExamId = in.readInt();
        mockExamName = in.readString();
        endTime = in.readString();
        exerciseExamId = in.readInt();
        exercisePaperId = in.readInt();
        exerciseRecordId = in.readInt();
        recordId = in.readInt();
        examUrl = in.readString();
        showDetailUrl = in.readString();
        statusCode = in.readString();
        paperIdSource = in.readString();
        hasAttachment = in.readInt();
        hasFragment = in.readInt();
        replayState = in.readInt();
        videoTimeForReplay = in.readInt();
        videoTimeForMakeup = in.readInt();
        waitDays = in.readInt();
        leftTime = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Boxed fields go through writeValue, which stores a type tag and so can represent null,
        // unlike writeInt or writeLong.
        dest.writeValue(courseId);
        dest.writeString(name);
        dest.writeString(code);
        dest.writeValue(createTime);
        dest.writeValue(status);
        dest.writeString(image);
        dest.writeString(teacher);
        dest.writeString(subject);
        dest.writeValue(startTime);
        dest.writeString(summary);
        dest.writeString(schedule);
        dest.writeString(location);
        dest.writeString(remark);
        dest.writeValue(isFree);
        dest.writeValue(open);
        dest.writeValue(sort);
        dest.writeString(logo);
        dest.writeString(extraInfo);
        dest.writeString(courseUrl);
        dest.writeString(content);
        dest.writeString(coverUrl);
        // Writes the nested object's class name followed by its own parcel data, or a null marker
        // when makeUp is null.
        dest.writeParcelable(makeUp, flags);
        dest.writeString(note);
        dest.writeValue(count);
        dest.writeString(category);
        dest.writeString(subCategory);
        dest.writeString(courseDesc);
        dest.writeString(teacherName);
        dest.writeInt(totalLessons);
        dest.writeInt(finishedLessons);
        dest.writeString(address);
        dest.writeString(path);
        dest.writeString(brief);
        dest.writeInt(lessonCount);
        dest.writeInt(studyCount);
        dest.writeString(level);
        dest.writeInt(seq);
        dest.writeInt(rank);
        dest.writeString(tag);//标签
        dest.writeInt(sales);//销量
        dest.writeInt(score);//分数
        dest.writeString(detail);//下载附件
        dest.writeValue(collect);
        dest.writeString(title);
        dest.writeInt(price);//价格
        dest.writeInt(discount);//优惠
        dest.writeParcelable(video,flags);
        dest.writeString(videoUrl);
        dest.writeInt(duration);//时长
        dest.writeInt(viewCount);//观看量
        dest.writeInt(playCount);//播放量
        dest.writeString(lastStudyTime);
        dest.writeLong(timestamp);
        dest.writeString(creator);
        dest.writeString(updater);
        // Writes the list size followed by each element, or a null marker when attachments is
        // null. createTypedArrayList relies on this layout.
        dest.writeTypedList(attachments);
        dest.writeString(startTimeText);
        dest.writeString(scoreText);
        dest.writeInt(id);
        dest.writeString(attendClassDate);
        dest.writeString(attendClassTime);
        dest.writeString(attendClassTeacher);
        dest.writeInt(courseLiveStatus);
        dest.writeLong(courseStartTime);
        dest.writeLong(courseEndTime);
        dest.writeString(productionName);
        dest.writeString(teachUnitName);
        dest.writeString(courseOnShowId);
        dest.writeString(liveProvider);
        dest.writeString(liveProviderMakeUp);
        dest.writeString(playWebcastId);
        dest.writeString(playWebCastIdForMakeUp);
        dest.writeInt(isTraining);
        dest.writeString(quizzesGroupId);
        // The primitive booleans become single bytes because writeValue is used here only for the
        // boxed fields.
        dest.writeByte((byte) (isQuizzesFinished ? 1 : 0));
        dest.writeByte((byte) (isAttend ? 1 : 0));
        dest.writeByte((byte) (isWorkFinished ? 1 : 0));
        dest.writeString(audioUrl);
        dest.writeString(homeworkId);
        dest.writeString(preparePostUrl);
        dest.writeString(teacherAvatar);
        dest.writeString(teacherEmail);
        dest.writeInt(teacherId);
        dest.writeString(type);
        dest.writeInt(ordDetailId);
        dest.writeInt(mockExamId);
        dest.writeString(mockExamName);
        dest.writeString(endTime);
        dest.writeInt(exerciseExamId);
        dest.writeInt(exercisePaperId);
        dest.writeInt(exerciseRecordId);
        dest.writeInt(recordId);
        dest.writeString(examUrl);
        dest.writeString(showDetailUrl);
        dest.writeString(statusCode);
        dest.writeString(paperIdSource);
        dest.writeInt(hasAttachment);
        dest.writeInt(hasFragment);
        dest.writeInt(replayState);
        dest.writeInt(videoTimeForReplay);
        dest.writeInt(videoTimeForMakeup);
        dest.writeInt(waitDays);
        dest.writeLong(leftTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The framework looks this static field up by the name CREATOR to rebuild instances.
     * createFromParcel delegates to the protected Parcel constructor, and newArray returns an
     * array whose slots are all null.
     */
    public static final Creator<CourseEntity> CREATOR = new Creator<CourseEntity>() {
        @Override
        public CourseEntity createFromParcel(Parcel in) {
            return new CourseEntity(in);
        }

        @Override
        public CourseEntity[] newArray(int size) {
            return new CourseEntity[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAttendClassDate() {
        return attendClassDate;
    }

    public void setAttendClassDate(String attendClassDate) {
        this.attendClassDate = attendClassDate;
    }

    public String getAttendClassTime() {
        return attendClassTime;
    }

    public void setAttendClassTime(String attendClassTime) {
        this.attendClassTime = attendClassTime;
    }

    public String getAttendClassTeacher() {
        return attendClassTeacher;
    }

    public void setAttendClassTeacher(String attendClassTeacher) {
        this.attendClassTeacher = attendClassTeacher;
    }

    public int getCourseLiveStatus() {
        return courseLiveStatus;
    }

    public void setCourseLiveStatus(int courseLiveStatus) {
        this.courseLiveStatus = courseLiveStatus;
    }

    public long getCourseStartTime() {
        return courseStartTime;
    }

    public void setCourseStartTime(long courseStartTime) {
        this.courseStartTime = courseStartTime;
    }

    public long getCourseEndTime() {
        return courseEndTime;
    }

    public void setCourseEndTime(long courseEndTime) {
        this.courseEndTime = courseEndTime;
    }

    public String getProductionName() {
        return productionName;
    }

    public void setProductionName(String productionName) {
        this.productionName = productionName;
    }

    public String getTeachUnitName() {
        return teachUnitName;
    }

    public void setTeachUnitName(String teachUnitName) {
        this.teachUnitName = teachUnitName;
    }

    public String getCourseOnShowId() {
        return courseOnShowId;
    }

    public void setCourseOnShowId(String courseOnShowId) {
        this.courseOnShowId = courseOnShowId;
    }

    public String getLiveProvider() {
        return liveProvider;
    }

    public void setLiveProvider(String liveProvider) {
        this.liveProvider = liveProvider;
    }

    public String getLiveProviderMakeUp() {
        return liveProviderMakeUp;
    }

    public void setLiveProviderMakeUp(String liveProviderMakeUp) {
        this.liveProviderMakeUp = liveProviderMakeUp;
    }

    public String getPlayWebcastId() {
        return playWebcastId;
    }

    public void setPlayWebcastId(String playWebcastId) {
        this.playWebcastId = playWebcastId;
    }

    public String getPlayWebCastIdForMakeUp() {
        return playWebCastIdForMakeUp;
    }

    public void setPlayWebCastIdForMakeUp(String playWebCastIdForMakeUp) {
        this.playWebCastIdForMakeUp = playWebCastIdForMakeUp;
    }

    /**
     * An int flag, not a boolean; nothing in this class limits it to 0 or 1.
     */
    public int getIsTraining() {
        return isTraining;
    }

    public void setIsTraining(int isTraining) {
        this.isTraining = isTraining;
    }

    public String getQuizzesGroupId() {
        return quizzesGroupId;
    }

    public void setQuizzesGroupId(String quizzesGroupId) {
        this.quizzesGroupId = quizzesGroupId;
    }

    public boolean getIsQuizzesFinished() {
        return isQuizzesFinished;
    }

    public void setIsQuizzesFinished(boolean isQuizzesFinished) {
        this.isQuizzesFinished = isQuizzesFinished;
    }

    public boolean getIsAttend() {
        return isAttend;
    }

    public void setIsAttend(boolean isAttend) {
        this.isAttend = isAttend;
    }

    public boolean getIsWorkFinished() {
        return isWorkFinished;
    }

    public void setIsWorkFinished(boolean isWorkFinished) {
        this.isWorkFinished = isWorkFinished;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getHomeworkId() {
        return homeworkId;
    }

    public void setHomeworkId(String homeworkId) {
        this.homeworkId = homeworkId;
    }

    /** The lesson's make-up attachment, as its JSON names it: the same value as makeUp. */
    public CoursewareMakeUpEntity getAttachmentForMakeUp() {
        // Returns the makeUp reference itself, so changes made to the object are seen through
        // getMakeUp as well.
        return makeUp;
    }

    public void setAttachmentForMakeUp(CoursewareMakeUpEntity attachmentForMakeUp) {
        // Replaces the value that getMakeUp returns too.
        this.makeUp = attachmentForMakeUp;
    }

    public String getPreparePostUrl() {
        return preparePostUrl;
    }

    public void setPreparePostUrl(String preparePostUrl) {
        this.preparePostUrl = preparePostUrl;
    }

    public String getTeacherAvatar() {
        return teacherAvatar;
    }

    public void setTeacherAvatar(String teacherAvatar) {
        this.teacherAvatar = teacherAvatar;
    }

    public String getTeacherEmail() {
        return teacherEmail;
    }

    public void setTeacherEmail(String teacherEmail) {
        this.teacherEmail = teacherEmail;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getOrdDetailId() {
        return ordDetailId;
    }

    public void setOrdDetailId(int ordDetailId) {
        this.ordDetailId = ordDetailId;
    }

    public int getMockExamId() {
        return mockExamId;
    }

    public void setMockExamId(int mockExamId) {
        this.mockExamId = mockExamId;
    }

    public String getMockExamName() {
        return mockExamName;
    }

    public void setMockExamName(String mockExamName) {
        this.mockExamName = mockExamName;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getExerciseExamId() {
        return exerciseExamId;
    }

    public void setExerciseExamId(int exerciseExamId) {
        this.exerciseExamId = exerciseExamId;
    }

    public int getExercisePaperId() {
        return exercisePaperId;
    }

    public void setExercisePaperId(int exercisePaperId) {
        this.exercisePaperId = exercisePaperId;
    }

    public int getExerciseRecordId() {
        return exerciseRecordId;
    }

    public void setExerciseRecordId(int exerciseRecordId) {
        this.exerciseRecordId = exerciseRecordId;
    }

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public String getExamUrl() {
        return examUrl;
    }

    public void setExamUrl(String examUrl) {
        this.examUrl = examUrl;
    }

    public String getShowDetailUrl() {
        return showDetailUrl;
    }

    public void setShowDetailUrl(String showDetailUrl) {
        this.showDetailUrl = showDetailUrl;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getPaperIdSource() {
        return paperIdSource;
    }

    public void setPaperIdSource(String paperIdSource) {
        this.paperIdSource = paperIdSource;
    }

    /**
     * An int like isTraining, with no range check here.
     */
    public int getHasAttachment() {
        return hasAttachment;
    }

    public void setHasAttachment(int hasAttachment) {
        this.hasAttachment = hasAttachment;
    }

    public int getHasFragment() {
        return hasFragment;
    }

    public void setHasFragment(int hasFragment) {
        this.hasFragment = hasFragment;
    }

    public int getReplayState() {
        return replayState;
    }

    public void setReplayState(int replayState) {
        this.replayState = replayState;
    }

    public int getVideoTimeForReplay() {
        return videoTimeForReplay;
    }

    public void setVideoTimeForReplay(int videoTimeForReplay) {
        this.videoTimeForReplay = videoTimeForReplay;
    }

    public int getVideoTimeForMakeup() {
        return videoTimeForMakeup;
    }

    public void setVideoTimeForMakeup(int videoTimeForMakeup) {
        this.videoTimeForMakeup = videoTimeForMakeup;
    }

    public int getWaitDays() {
        return waitDays;
    }

    public void setWaitDays(int waitDays) {
        this.waitDays = waitDays;
    }

    public long getLeftTime() {
        return leftTime;
    }

    public void setLeftTime(long leftTime) {
        this.leftTime = leftTime;
    }

    /**
     * The start time as the server writes it (a date text).
     */
    public void setStartTime(String startTimeText) {
        // Leaves the Long startTime unchanged, so the two start-time fields are kept apart.
        this.startTimeText = startTimeText;
    }

    public String getStartTimeText() {
        return startTimeText;
    }

    /**
     * The score as the server writes it.
     */
    public void setScore(String scoreText) {
        // Leaves the numeric score unchanged, so getScore keeps returning the int value.
        this.scoreText = scoreText;
    }

    public String getScoreText() {
        return scoreText;
    }
}
