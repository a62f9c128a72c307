/*
 * Shows the detail page for one major. onCreate shows a placeholder and asks a MallDetailPresenter
 * to load data using the ids from the launch Intent. The presenter answers through showDetail or
 * onError. showDetail fills the exam card, major info, questions, teachers and class types, and
 * hides or removes sections that have no data; the section booleans then decide which
 * CardTabLayout tabs appear. The scrollTo methods jump the NestedScrollView to a section, while
 * scroll changes select the tab of the section under the offset. oldCategoryId, read on each load,
 * labels every tracking event.
 */
package com.bradaria.mall.mall.detail

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.bradaria.core.greendao.entity.QuestionEntity
import com.bradaria.core.ui.FlowLayout
import com.bradaria.core.ui.SimpleItemDecoration
import com.bradaria.core.ui.SunlandNoNetworkLayout
import com.bradaria.core.ui.base.BaseActivity
import androidx.fragment.app.Fragment
import com.bradaria.core.utils.CollectionUtils
import com.bradaria.core.utils.DensityUtils
import com.bradaria.core.utils.EventTracker
import com.bradaria.core.utils.slog.SlogUserActionStatisticUtil
import com.bradaria.mall.R
import com.bradaria.mall.entity.ClassTypeEntity
import com.bradaria.mall.entity.MajorDetail
import com.bradaria.mall.entity.Remark
import com.bradaria.mall.mall.detail.adapter.ClassTypeAdapter
import com.bradaria.mall.mall.detail.adapter.MallDetailTeacherAdapter
import com.bradaria.mall.question.CommonQuestionLayout

/***
 * 商品详情页
 *
 * **/
class MallDetailActivity : BaseActivity(), MallDetailView, CardTabLayout.OnTabClickListener,
    NestedScrollView.OnScrollChangeListener {
    companion object Launcher {

        /**
         * Stores the ids and name as Intent extras under the same keys that loadDetail and
         * showDetail read back, then starts the activity from the fragment.
         */
        fun launch(fragment: Fragment, categoryId: Long, oldCategoryId: Long, majorId: Long,
                   majorName: String) {
            val intent = Intent(fragment.context, MallDetailActivity::class.java)
            intent.putExtra("categoryId", categoryId)
            intent.putExtra("oldCategoryId", oldCategoryId)
            intent.putExtra("majorId", majorId)
            intent.putExtra("majorName", majorName)
            fragment.startActivity(intent)
        }
    }

    /**
     * Created lazily in loadDetail, then released and cleared in onDestroy.
     */
    private var presenter: MallDetailPresenter? = null
    /**
     * Built on the first "look all" click and reused afterwards, so later clicks toggle the layout
     * built from that first class type list.
     */
    private var classTypeLayout: SeeAllClassTypeLayout? = null
    /**
     * Copied from the Intent on each loadDetail and 0 when the extra is absent; it is the label on
     * every EventTracker call and goes to the question layout as an Int.
     */
    private var oldCategoryId: Long = 0

    //处理商品详情
    private fun loadDetail() {
        val intent = intent
        // Reusing the presenter means a retry from the error view does not create a second one.
        if (presenter == null) {
            presenter = MallDetailPresenter(this, this)
        }
        // A null Intent and a missing extra both give 0.
        val categoryId = intent?.getLongExtra("categoryId", 0L) ?: 0L
        val oldCategoryId = intent?.getLongExtra("oldCategoryId", 0L) ?: 0L
        val majorId = intent?.getLongExtra("majorId", 0L) ?: 0L
        this.oldCategoryId = oldCategoryId
        presenter?.load(categoryId, majorId, oldCategoryId)
    }

    private fun collapseAppBar() {
        // Collapses the app bar with animation after each section jump.
        findViewById<AppBarLayout>(R.id.appBarLayout).setExpanded(false, true)
    }

    //处理更多 查看所有的班型布局
    private fun setupLookAllButton(classTypes: List<ClassTypeEntity>) {
        // The button is shown only when there is at least one class type.
        if (classTypes.isNotEmpty()) {
            findViewById<TextView>(R.id.lookAllClassType).visibility = View.VISIBLE
            findViewById<TextView>(R.id.lookAllClassType).setOnClickListener {
                if (classTypeLayout == null) {
                    classTypeLayout = SeeAllClassTypeLayout(this, classTypes, findViewById<FrameLayout>(R.id.buttonBottomLayout))
                }
                // Each click toggles the layout. Only an expand logs "look_goods", but every click
                // tracks "click_look_class".
                if (classTypeLayout!!.isExpanded) {
                    classTypeLayout?.collapse()
                } else {
                    classTypeLayout?.expand()
                    SlogUserActionStatisticUtil.logAction(applicationContext, "look_goods")//埋点
                }
                EventTracker.track(applicationContext, "click_look_class", "major_detail_page", oldCategoryId.toString())//埋点
            }
        } else {
            findViewById<TextView>(R.id.lookAllClassType).visibility = View.GONE
        }

        // The bottom layout is hidden only for an empty list; otherwise its visibility is left as
        // it is.
        if (classTypes.isEmpty()) {
            findViewById<FrameLayout>(R.id.buttonBottomLayout)?.visibility = View.GONE
        }
    }


    private fun setupClassTypeList(list: List<ClassTypeEntity>): Boolean {
        val hasEntry: Boolean = list.isNotEmpty()

        if (hasEntry) {
            // A vertical manager that refuses to scroll, so the list lays out fully inside the
            // NestedScrollView and only the outer view scrolls.
            findViewById<RecyclerView>(R.id.classRecyclerView).layoutManager =
                object : LinearLayoutManager(this@MallDetailActivity) {
                    override fun canScrollVertically(): Boolean = false
                }

            // Spacing is 15dp converted to pixels, and it is also drawn after the last item.
            val decorationBuilder = SimpleItemDecoration.Builder()
            decorationBuilder.setOrientation(RecyclerView.HORIZONTAL)
            decorationBuilder.setDrawLastDivider(true)
            decorationBuilder.setSpace(DensityUtils.dp2px(this, 15f).toInt())
            findViewById<RecyclerView>(R.id.classRecyclerView).addItemDecoration(decorationBuilder.build())

            findViewById<RecyclerView>(R.id.classRecyclerView).adapter = ClassTypeAdapter(this, list)
        } else {
            // The section is removed, not hidden. Afterwards findViewById returns null for it, and
            // onScrollChange skips its tab.
            val scrollClassTypeLayout = findViewById<View>(R.id.scrollClassTypeLayout)!!
            (scrollClassTypeLayout.parent as ViewGroup).removeView(scrollClassTypeLayout)
        }

        return hasEntry
    }

    private fun setupQuestions(list: List<QuestionEntity>, pageCount: Int): Boolean {
        val questionLayout = findViewById<CommonQuestionLayout>(R.id.scrollQuestionLayout)!!
        val hasEntry: Boolean = list.isNotEmpty()
        if (hasEntry) {
            // pageCount is forwarded unchanged, and oldCategoryId is narrowed to Int.
            questionLayout.setData(list, pageCount, oldCategoryId.toInt())
        } else {
            (questionLayout.parent as ViewGroup).removeView(questionLayout)
        }
        // Same value as hasEntry: true only when at least one question was bound.
        return list.isNotEmpty()
    }

    //处理“班型”的滚动及埋点
    override fun scrollToClassIntro() {
        // View.top is relative to the section's parent, so the offset lands on the section when
        // that parent is the scroll view's content.
        val scrollView = findViewById<NestedScrollView>(com.bradaria.mall.R.id.scrollView)!!
        val scrollClassTypeLayout = findViewById<LinearLayout>(com.bradaria.mall.R.id.scrollClassTypeLayout)!!
        scrollView.scrollTo(0, scrollClassTypeLayout.top)

        collapseAppBar()

        EventTracker.track(applicationContext, "click_intro _class", "major_detail_page", oldCategoryId.toString())
    }

    override fun scrollToJobOrientation() {
        val scrollView = findViewById<NestedScrollView>(com.bradaria.mall.R.id.scrollView)!!
        val scrollJobOrientationLayout = findViewById<LinearLayout>(com.bradaria.mall.R.id.scrollJobOrientationLayout)!!
        scrollView.scrollTo(0, scrollJobOrientationLayout.top)

        collapseAppBar()

        EventTracker.track(applicationContext, "click_intro_major", "major_detail_page", oldCategoryId.toString())
    }

    override fun scrollToQuestions() {
        val scrollView = findViewById<NestedScrollView>(R.id.scrollView)!!
        val scrollQuestionLayout = findViewById<CommonQuestionLayout>(R.id.scrollQuestionLayout)!!

        scrollView.scrollTo(0, scrollQuestionLayout.top)

        collapseAppBar()

        EventTracker.track(applicationContext, "click_common_problem", "major_detail_page", oldCategoryId.toString())
    }

    override fun scrollToTeacher() {
        val scrollView = findViewById<NestedScrollView>(R.id.scrollView)!!
        val scrollTeacherLayout = findViewById<LinearLayout>(R.id.scrollTeacherLayout)!!

        scrollView.scrollTo(0, scrollTeacherLayout.top)

        collapseAppBar()

        EventTracker.track(applicationContext, "click_intro_teacher", "major_detail_page", oldCategoryId.toString())
    }

    /**
     * The event is tracked before super, because super.onBackPressed can finish the activity.
     */
    override fun onBackPressed() {
        EventTracker.track(applicationContext, "click_back", "major_detail_page", oldCategoryId.toString())

        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The content view is set before super.onCreate, so the views already exist when
        // BaseActivity.onCreate runs.
        setContentView(R.layout.activity_mall_detail)
        super.onCreate(savedInstanceState)

        // The placeholder stays visible until showDetail or onError hides it.
        findViewById<View>(R.id.placeholderView).visibility = View.VISIBLE
        loadDetail()

        SlogUserActionStatisticUtil.logAction(applicationContext, "look_major")
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is released after the base teardown, and the field is cleared so this
        // activity no longer holds it.
        presenter?.release()
        this.presenter = null
    }

    override fun onError(message: String?) {
        super.onError(message)

        findViewById<View>(R.id.placeholderView).visibility = View.GONE
        findViewById<SunlandNoNetworkLayout>(R.id.errorView).visibility = View.VISIBLE

        // The listener is set again on each error. Refresh calls loadDetail, which reuses the
        // presenter and reads the extras again.
        findViewById<SunlandNoNetworkLayout>(R.id.errorView).setOnRefreshListener(object : SunlandNoNetworkLayout.OnRefreshListener {
            override fun onRefresh() {
                loadDetail()
            }
        })
    }

    //根据滚动位置选中相应的选项卡
    override fun onScrollChange(v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {

        // Each section present in the hierarchy is tested for top <= scrollY <= bottom. The tab
        // indices are fixed: 0 job orientation, 1 questions, 2 teachers, 3 class types. The checks
        // run in that order and do not stop early, so when scrollY equals a shared edge (one
        // section's bottom and the next one's top, both 800), the later check calls selectTab last
        // and wins.
        if (findViewById<LinearLayout>(R.id.scrollJobOrientationLayout) != null && findViewById<LinearLayout>(R.id.scrollJobOrientationLayout)!!.parent != null) {
            if (findViewById<LinearLayout>(R.id.scrollJobOrientationLayout)!!.top <= scrollY &&
                findViewById<LinearLayout>(com.bradaria.mall.R.id.scrollJobOrientationLayout)!!.bottom >= scrollY) {

                findViewById<CardTabLayout>(com.bradaria.mall.R.id.cardTabLayout)!!.selectTab(
                    findViewById<CardTabLayout>(com.bradaria.mall.R.id.cardTabLayout)!!.getTab(0))
            }
        }

        if (findViewById<CommonQuestionLayout>(R.id.scrollQuestionLayout) != null && findViewById<CommonQuestionLayout>(R.id.scrollQuestionLayout)!!.parent != null) {
            if (findViewById<CommonQuestionLayout>(R.id.scrollQuestionLayout)!!.top <= scrollY &&
                findViewById<CommonQuestionLayout>(R.id.scrollQuestionLayout)!!.bottom >= scrollY) {

                findViewById<CardTabLayout>(R.id.cardTabLayout)!!.selectTab(findViewById<CardTabLayout>(R.id.cardTabLayout)!!.getTab(1))
            }
        }

        if (findViewById<LinearLayout>(R.id.scrollTeacherLayout) != null && findViewById<LinearLayout>(R.id.scrollTeacherLayout)!!.parent != null) {
            if (findViewById<LinearLayout>(R.id.scrollTeacherLayout)!!.top <= scrollY && findViewById<LinearLayout>(R.id.scrollTeacherLayout)!!.bottom >= scrollY) {
                findViewById<CardTabLayout>(R.id.cardTabLayout)!!.selectTab(findViewById<CardTabLayout>(R.id.cardTabLayout)!!.getTab(2))
            }
        }

        if (findViewById<LinearLayout>(R.id.scrollClassTypeLayout) != null && findViewById<LinearLayout>(R.id.scrollClassTypeLayout)!!.parent != null) {
            if (findViewById<LinearLayout>(R.id.scrollClassTypeLayout)!!.top <= scrollY && findViewById<LinearLayout>(R.id.scrollClassTypeLayout)!!.bottom >= scrollY) {
                findViewById<CardTabLayout>(R.id.cardTabLayout)!!.selectTab(findViewById<CardTabLayout>(R.id.cardTabLayout)!!.getTab(3))
            }
        }
    }

    /**
     * Leaving the page tracks the same "click_back" event as the back button.
     */
    override fun onLeave() {
        super.onLeave()
        EventTracker.track(applicationContext, "click_back", "major_detail_page", this.oldCategoryId.toString())
    }

    /**
     * Returns true if any of job orientation, introduction or exam subjects was shown; the parts
     * that are empty are hidden one by one.
     */
    private fun bindMajorInfo(majorDetail: MajorDetail): Boolean {
        var hasEntry = false

        val FlowLayout = findViewById<FlowLayout>(R.id.jobOrientation)

        // Splitting on ";" turns "a;b" into two tags. An empty string still splits into one empty
        // element, so split is never empty and the jobOrientation.isNotEmpty() test alone decides.
        val split = majorDetail.jobOrientation.split(";")
        if (majorDetail.jobOrientation.isNotEmpty() && split.isNotEmpty()) {
            for (item in split) {
                val label = ExamSubjectViews.createTagView(this, item)
                FlowLayout.addView(label)
            }
            hasEntry = true
        } else {
            findViewById<LinearLayout>(R.id.jobOrientationLayout)?.visibility = View.GONE
        }

        val introTv = findViewById<TextView>(R.id.majorIntroduceTv)
        val intro = majorDetail.makingExplain
        // TextUtils.isEmpty treats null and "" the same, so either one hides the introduction
        // block.
        if (!TextUtils.isEmpty(intro)) {
            introTv.text = intro
            hasEntry = true
        } else {
            findViewById<LinearLayout>(R.id.majorIntroduceLayout)?.visibility = View.GONE
        }

        val requiredSubjects = majorDetail.requiredExamList
        val optionalSubjects = majorDetail.selectExamList

        val examSubject = findViewById<ExamSubjectLayout>(R.id.exam_subject)
        val examSubjectLayout = findViewById<LinearLayout>(R.id.exam_subject_layout)

        // The subject block is hidden only when both lists are empty; otherwise both lists go to
        // the layout with the flag false.
        if (requiredSubjects.isEmpty() && optionalSubjects.isEmpty()) {
            examSubjectLayout.visibility = View.GONE
        } else {
            examSubjectLayout.visibility = View.VISIBLE
            examSubject.setSubjects(requiredSubjects, optionalSubjects, false)
            hasEntry = true
        }

        return hasEntry
    }

    /**
     * Removes the teacher section when the list is empty or no entry has non-empty text. Otherwise
     * only the entries with text reach the adapter, and the method returns true.
     */
    private fun bindTeachers(majorDetail: MajorDetail): Boolean {
        val teacherInfoList = majorDetail.teacherInfoList

        if (CollectionUtils.isEmpty(teacherInfoList)) {
            val scrollTeacherLayout = findViewById<View>(R.id.scrollTeacherLayout)!!
            (scrollTeacherLayout.parent as ViewGroup).removeView(scrollTeacherLayout)
            return false
        }

        val validTeachers = ArrayList<Remark>()
        for (teacher in teacherInfoList) {
            if (!TextUtils.isEmpty(teacher.text)) {
                validTeachers.add(teacher)
            }
        }

        if (CollectionUtils.isEmpty(validTeachers)) {
            val scrollTeacherLayout = findViewById<View>(R.id.scrollTeacherLayout)!!
            (scrollTeacherLayout.parent as ViewGroup).removeView(scrollTeacherLayout)
            return false
        }

        // Teachers scroll horizontally in a row.
        findViewById<RecyclerView>(R.id.teacherRecyclerView).layoutManager = LinearLayoutManager(this,
            LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.teacherRecyclerView).adapter = MallDetailTeacherAdapter(this, validTeachers)
        return true
    }

    private fun bindExamCard(majorDetail: MajorDetail): Boolean {
        val ifShowCard = majorDetail.ifShowCard

        if (ifShowCard) {
            findViewById<LinearLayout>(R.id.cardLayout).visibility = View.VISIBLE

            findViewById<TextView>(com.bradaria.mall.R.id.code).text = majorDetail.subjectNo
            findViewById<TextView>(com.bradaria.mall.R.id.education).text = majorDetail.educationalBackground
            findViewById<TextView>(com.bradaria.mall.R.id.degree).text = majorDetail.degree

            // Only the first two "-" pieces are used: "A-B-C" becomes formatExamTime(A) + tab +
            // formatExamTime(B), and C is dropped. A single piece "A" gives formatExamTime(A)
            // alone.
            val examinationPeriodListString = majorDetail.examinationPeriodList.split("-")
            var examTimeString = ""

            for ((i, item) in examinationPeriodListString.withIndex()) {

                if (i <= 1) {
                    if (i == 0) {
                        examTimeString += ExamSubjectViews.formatExamTime(item)
                    }
                    if (i == 1) {
                        examTimeString += "\t"  // tab
                        examTimeString += ExamSubjectViews.formatExamTime(item)
                    }
                } else {
                    break
                }
            }

            // The label, the asset font and the text are set only when the formatted result is
            // non-empty; otherwise the views keep their layout defaults.
            if (examTimeString.isNotEmpty()) {
                findViewById<TextView>(R.id.exam_time_mark).text = "主考时间"
                val typeface = Typeface.createFromAsset(assets, "Helvetica LT Condensed Black.ttf")
                findViewById<TextView>(R.id.exam_time_tv).setTypeface(typeface, Typeface.NORMAL)
                findViewById<TextView>(R.id.exam_time_tv).text = examTimeString
            }

            // 主考院校
            val collegeExaminersName = majorDetail.collegeExaminersName
            // Uses the same ";" rule as job orientation. Each school becomes a SchoolTagView with
            // a 6dp end margin and a 10dp bottom margin.
            val SchoolList = collegeExaminersName.split(";")

            if (collegeExaminersName.isNotEmpty() && SchoolList.isNotEmpty()) {
                for (schoolName in SchoolList) {
                    val item = SchoolTagView(this)
                    item.setSchoolName(schoolName)
                    val params =
                        ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    params.marginEnd = DensityUtils.dp2px(this, 6f).toInt()
                    params.bottomMargin = DensityUtils.dp2px(this, 10f).toInt()

                    findViewById<MallCardFlowLayout>(R.id.schoolsLayout).addView(item, params)
                }

                // The see-all view is handed to the flow layout only when schools exist; with no
                // schools it is hidden instead.
                findViewById<MallCardFlowLayout>(R.id.schoolsLayout).setSeeAllView(findViewById<AppCompatTextView>(R.id.seeAllSchools))
            } else {
                findViewById<AppCompatTextView>(R.id.seeAllSchools).visibility = View.GONE
            }
        } else {
            // Removed from its parent when ifShowCard is false, rather than hidden.
            val cardLayout = findViewById<LinearLayout>(R.id.cardLayout)!!
            (cardLayout.parent as ViewGroup).removeView(cardLayout)
        }

        return ifShowCard
    }

    /**
     * Hides the placeholder and error views, then binds the sections. The four booleans set tab
     * visibility in the order info, questions, teachers, classes. Tab and scroll listeners are
     * attached only after removals, so callbacks see the final hierarchy.
     */
    override fun showDetail(majorDetail: MajorDetail, classTypes: List<ClassTypeEntity>, questions: List<QuestionEntity>, pageCount: Int) {
        findViewById<View>(R.id.placeholderView)!!.visibility = View.GONE
        findViewById<SunlandNoNetworkLayout>(R.id.errorView)!!.visibility = View.GONE

        // The header comes from the launch extra, not from majorDetail; getStringExtra gives null
        // when the extra is absent.
        findViewById<TextView>(R.id.majorNameHeader).text = intent.getStringExtra("majorName")
        bindExamCard(majorDetail)
        val hasEntry: Boolean = bindMajorInfo(majorDetail)
        val hasQuestion: Boolean = setupQuestions(questions, pageCount)
        val hasTeacher: Boolean = bindTeachers(majorDetail)
        val hasClasses: Boolean = setupClassTypeList(classTypes)

        findViewById<CardTabLayout>(R.id.cardTabLayout)!!.setVisibleTabs(hasEntry, hasQuestion, hasTeacher, hasClasses)
        findViewById<CardTabLayout>(R.id.cardTabLayout)!!.setOnTabClickListener(this)
        findViewById<NestedScrollView>(R.id.scrollView)!!.setOnScrollChangeListener(this)

        setupLookAllButton(classTypes)
    }
}
