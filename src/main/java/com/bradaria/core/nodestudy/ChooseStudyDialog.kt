/*
 * Shows a bottom sheet for one lesson, taken from AppCache. It offers a replay button, an optional
 * make-up replay button and, when the "hasFragment" argument is set, a list of knowledge points
 * loaded through ChooseStudyVM. onViewCreated reads the cache and arguments, then wires the
 * buttons. It also starts the ViewModel load, whose showNode signal builds or refreshes a single
 * NodeStudyAdapter. That adapter calls back into onNodeStudied and onNodeClicked, which open
 * either the exercise or the lesson player at a node's first short video. play opens the player
 * for the whole lesson and then dismisses the dialog.
 */
package com.bradaria.core.nodestudy

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradaria.core.Navigator
import com.bradaria.core.greendao.dao.CourseEntity
import com.bradaria.core.utils.AppCache
import com.bradaria.ucapp.R

/**
 * Lets the user choose how to study a finished lesson: its replay, its make-up replay, or the
 * short videos of its knowledge points. The lesson comes through AppCache under [CACHE_KEY];
 * the arguments say which choices exist ("hasMakeUp", "hasFragment") and name the package.
 */
class ChooseStudyDialog : DialogFragment(), NodeStudyAdapter.OnNodeActionListener {

    companion object {
        /**
         * Callers must put the CourseEntity into AppCache under this key before showing the
         * dialog. The value is read when the view is created.
         */
        const val CACHE_KEY = "ChooseStudyDialog_cache_key"
        /**
         * This is used only as the page-size argument of the single load call. Only that one
         * request is made here.
         */
        private const val PAGE_SIZE = 20
    }

    /**
     * The course is null when the cache has no CourseEntity under CACHE_KEY. In that case the
     * title is empty, the play buttons do nothing and teachUnitId returns 0.
     */
    private var course: CourseEntity? = null
    private var packageName: String? = null
    private var viewModel: ChooseStudyVM? = null
    private var adapter: NodeStudyAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_choose_study, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The safe cast turns a missing or wrong-typed cache entry into null instead of throwing.
        // If the view is recreated, this relies on the cache still holding the course.
        course = AppCache.CacheManager.getInstance().get(CACHE_KEY) as? CourseEntity
        packageName = arguments?.getString("packageName")
        // A missing "hasMakeUp" argument reads as false. "hasFragment" is read as an Int, and any
        // non-zero value enables the node list. A Boolean stored under that key would read as 0,
        // because Bundle returns the default on a type mismatch.
        val hasMakeUp = arguments?.getBoolean("hasMakeUp") ?: false
        val hasFragment = (arguments?.getInt("hasFragment") ?: 0) != 0

        view.findViewById<TextView>(R.id.tv_choose_study_title).text = course?.teachUnitName ?: ""
        view.findViewById<View>(R.id.tv_choose_study_replay).setOnClickListener { play(false) }
        val makeUp = view.findViewById<View>(R.id.tv_choose_study_makeup)
        makeUp.visibility = if (hasMakeUp) View.VISIBLE else View.GONE
        // The click listener is set even when the button is gone. A hidden view gets no taps, so
        // the listener never fires unless hasMakeUp is true.
        makeUp.setOnClickListener { play(true) }
        view.findViewById<View>(R.id.tv_choose_study_close).setOnClickListener { dismissAllowingStateLoss() }

        val nodeList = view.findViewById<RecyclerView>(R.id.rv_choose_study_nodes)
        val mastered = view.findViewById<TextView>(R.id.tv_choose_study_mastered)
        // The early return skips creating the ViewModel, so viewModel and adapter stay null and
        // the node callbacks are never reached. The activity check guards requireActivity below,
        // which would throw without an activity.
        if (!hasFragment || activity == null) {
            nodeList.visibility = View.GONE
            mastered.visibility = View.GONE
            return
        }
        nodeList.layoutManager = LinearLayoutManager(context)
        // The ViewModel is scoped to this fragment. It survives configuration changes, but not the
        // dialog being dismissed.
        val vm = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application))
                .get(ChooseStudyVM::class.java)
        viewModel = vm
        // Each masteredMode value is formatted into the string resource, so the label follows the
        // ViewModel.
        vm.masteredMode.observe(viewLifecycleOwner, Observer { mastered.text = getString(R.string.core_choose_study_mastered, it) })
        // showNode acts only as a trigger. The node list is read from vm.studyEntity when the
        // trigger fires, and a null list shows as empty. The first emission creates the adapter
        // and later ones update it, so the RecyclerView keeps a single adapter instance.
        vm.showNode.observe(viewLifecycleOwner, Observer {
            val nodes = vm.studyEntity.knowledgeNodeList ?: emptyList()
            val current = adapter
            if (current == null) {
                val created = NodeStudyAdapter(nodes, this, 0)
                adapter = created
                nodeList.adapter = created
            } else {
                current.updateData(nodes, 0)
            }
        })
        // loading is raised before the request starts, so the ViewModel sees it set while the load
        // is in flight.
        vm.loading = true
        vm.loadStudyEntity(teachUnitId(), 1, PAGE_SIZE)
    }

    /**
     * DialogFragment applies its own window layout when the dialog is shown. These settings are
     * therefore made on each start, placing the dialog at the bottom with full width and content
     * height.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            it.setGravity(Gravity.BOTTOM)
            it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Tapping outside the dialog dismisses it.
        return super.onCreateDialog(savedInstanceState).apply { setCanceledOnTouchOutside(true) }
    }

    /**
     * This prefers the entity's own id and falls back to courseId. For example, id 12 gives 12,
     * while id 0 with courseId 57 gives 57. With id 0 and a null courseId, or with no course, the
     * result is 0.
     */
    private fun teachUnitId(): Int {
        val entity = course ?: return 0
        return if (entity.id != 0) entity.id else entity.courseId ?: 0
    }

    /**
     * The makeUp flag picks the make-up webcast id and provider instead of the regular ones, and
     * it is passed for two further arguments. The start value is -1, where onNodeClicked passes a
     * short video's start. The dialog closes after the player is opened.
     */
    private fun play(makeUp: Boolean) {
        val entity = course ?: return
        // The player takes the make-up flag as "isOffline" and a make-up's course from this key.
        if (makeUp) AppCache.CacheManager.getInstance().put("NewVideoOnliveActivitycourseEntity", entity)
        Navigator.openLessonPlayer(
                if (makeUp) entity.playWebCastIdForMakeUp else entity.playWebcastId,
                entity.teachUnitName,
                teachUnitId().toLong(),
                entity.quizzesGroupId,
                makeUp,
                entity.isTraining,
                entity.courseLiveStatus,
                -1,
                packageName,
                entity.attendClassDate,
                "POINT",
                makeUp,
                if (makeUp) entity.liveProviderMakeUp else entity.liveProvider,
                entity.isAttend
        )
        // dismissAllowingStateLoss closes the dialog even when the state has already been saved,
        // without throwing.
        dismissAllowingStateLoss()
    }

    /**
     * A finished node opens the "CHAPTER_EXERCISE_RESULT" page, and any other node opens
     * "CHAPTER_EXERCISE". The dialog stays open in both cases.
     */
    override fun onNodeStudied(knowledgeNodeId: Int, finished: Boolean, position: Int) {
        Navigator.openExercise(knowledgeNodeId, 0, if (finished) "CHAPTER_EXERCISE_RESULT" else "CHAPTER_EXERCISE")
    }

    /**
     * This always uses the regular replay webcast and provider, never the make-up ones. It starts
     * at the first short video's startSequence converted to an Int, for example 120.0 becomes 120.
     * A node without short videos passes -1. Unlike play, it does not dismiss the dialog.
     */
    override fun onNodeClicked(entity: NodeEntity, position: Int) {
        val course = course ?: return
        val video = entity.shortVideoList?.firstOrNull()
        Navigator.openLessonPlayer(
                course.playWebcastId,
                entity.knowledgeNodeName,
                teachUnitId().toLong(),
                course.quizzesGroupId,
                false,
                course.isTraining,
                course.courseLiveStatus,
                video?.startSequence?.toInt() ?: -1,
                packageName,
                course.attendClassDate,
                "POINT",
                false,
                course.liveProvider,
                course.isAttend
        )
    }
}
