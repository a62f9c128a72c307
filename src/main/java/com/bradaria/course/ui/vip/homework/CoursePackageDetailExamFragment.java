/*
 * Loads one exam type's list in pages of 20 through StudentExamListLoader, which gets the adapter
 * and this fragment. The first page loads when the view is created; a scroll listener asks for the
 * next one when the last item shows, no load runs and page is below totalPage. onPageLoaded stores
 * totalPage, and onExamListLoaded clears the loading flag, appends rows and toggles the empty
 * view.
 */
package com.bradaria.course.ui.vip.homework;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradaria.course.entity.CoursePackageDetailExamEntity.CoursePackageDetailMockExamList.CoursePackageDetailExamInnerEntity;
import com.bradaria.ucapp.R;

import java.util.List;

/**
 * The student's mock exams of one type, a page at a time; the next page loads when the list is
 * scrolled to its end.
 */
public class CoursePackageDetailExamFragment extends Fragment {

    private static final int PAGE_SIZE = 20;

    private final CoursePackageDetailExamAdapter adapter = new CoursePackageDetailExamAdapter();
    private StudentExamListLoader loader;
    private int type;
    private int page = 1;
    /**
     * Starting at 1 means no further page loads until onPageLoaded reports a larger total.
     */
    private int totalPage = 1;
    private boolean loading;
    private View emptyView;

    public static CoursePackageDetailExamFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        CoursePackageDetailExamFragment fragment = new CoursePackageDetailExamFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_exercise_mock_exam, container, false);
        emptyView = view.findViewById(R.id.tv_course_exercise_mock_exam_empty);
        final RecyclerView list = view.findViewById(R.id.rv_course_exercise_mock_exam);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // With rows present the last position is the footer; at page 1 of 3 with 21 items,
                // showing position 20 loads page 2.
                if (!loading && page < totalPage
                        && layoutManager.findLastVisibleItemPosition() == adapter.getItemCount() - 1) {
                    load(page + 1);
                }
            }
        });
        type = getArguments() == null ? 0 : getArguments().getInt("type");
        loader = new StudentExamListLoader(getActivity(), this);
        load(1);
        return view;
    }

    private void load(int pageNo) {
        // Set before the request so scrolls during it don't ask again; page moves to the new
        // number at once.
        loading = true;
        page = pageNo;
        loader.loadExamList(type, pageNo, PAGE_SIZE, adapter);
    }

    public void onPageLoaded(List<CoursePackageDetailExamInnerEntity> rows, int totalPage) {
        this.totalPage = totalPage;
    }

    public void onExamListLoaded(List<CoursePackageDetailExamInnerEntity> rows) {
        loading = false;
        if (rows != null) {
            adapter.addRows(rows);
        }
        // The adapter counts nothing until a row exists, so the empty view shows exactly while no
        // rows are held.
        emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
