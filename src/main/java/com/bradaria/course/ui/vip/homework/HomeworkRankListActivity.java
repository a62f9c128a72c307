/*
 * Displays a homework ranking that arrives as a serialized extra under the key "ranklist", which
 * createIntent writes. onCreate builds the views and the adapter first. It then calls
 * populateRanks, which reads the extra and works on a copy of its list. That method puts the
 * current user's row at index 0 when one can be found, hands the list to HomeworkRanklistAdapter
 * and fills up to five header names. onResume sets the action bar title from the stored user name,
 * so the title is refreshed each time the screen returns.
 */
package com.bradaria.course.ui.vip.homework;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradaria.core.greendao.entity.HomeworkRanklistEntity;
import com.bradaria.core.ui.base.BaseActivity;
import com.bradaria.core.utils.AppState;
import com.bradaria.core.utils.PreferenceUtils;
import com.bradaria.course.R;

import java.util.ArrayList;

/**
 * Shows the ranking passed in the intent: the current user's row, when the ranking has one, comes
 * first in the list, and the top five names go in the header slots.
 */
public class HomeworkRankListActivity extends BaseActivity {

    private RecyclerView rankRecyclerView;
    /**
     * Set only in populateRanks from the intent extra; it stays null when the extra is missing.
     */
    private HomeworkRanklistEntity rankList;
    /**
     * The empty list the adapter starts with. populateRanks later gives the adapter a different
     * list through setData, so this one stays empty.
     */
    private ArrayList<HomeworkRanklistEntity.PersonalResultEntity> rankItems = new ArrayList<>();
    private HomeworkRanklistAdapter adapter = null;

    private TextView firstTextView, secondTextView, thirdTextView, fourthTextView, fifthTextView;

    /**
     * 检查rankList合法性 并显示
     */
    private void populateRanks() {
        rankList = (HomeworkRanklistEntity) getIntent().getSerializableExtra("ranklist");

        if(rankList == null){
            return;
        }
        ArrayList<HomeworkRanklistEntity.PersonalResultEntity> rankLists
                = rankList.getRankList();
        if (rankLists == null) {
            return;
        }
        // Copies the list so the inserts and removes below leave the entity's own list untouched.
        rankLists = new ArrayList<>(rankLists);
        // Index of first place: 1 while the user's row is put in front, 0 when there is none.
        int first = 1;

        //有11条时把第11条移到最前，否则把自己的记录复制到最前
        if(rankLists.size() == 11){
            // Inserting at 0 shifts the old last row from index 10 to 11, so removing index 11
            // deletes the original. With 11 rows, the 11th becomes row 0 and the size stays 11.
            rankLists.add(0,rankLists.get(10));
            rankLists.remove(11);
        }else{
            int selfId = -1;
            for(HomeworkRanklistEntity.PersonalResultEntity entity : rankLists){
                if(entity.getIsCurrectUser() == 1){
                    // Turns the rank into a list index by taking rank n to sit at index n-1, so
                    // rank 3 points to index 2. If several rows are flagged, the last one wins.
                    selfId = entity.getRank() - 1;
                }
            }
            if(selfId != -1){
                // Adds a copy without removing the original, so the user's row appears twice. For
                // rows ranked 1 to 5 with the user at rank 3, the list becomes 3, 1, 2, 3, 4, 5.
                rankLists.add(0,rankLists.get(selfId));
            }else{
                first = 0;
            }
        }

        // The adapter gets the reordered list; while row 0 is the user's row, the adapter
        // highlights it.
        adapter.setData(rankLists, first == 1);


        // While index 0 holds the user's row, the podium starts at index 1: first place is index
        // 1 and fifth place is index 5. Without that row it starts at index 0.
        if(rankLists.size() > first){
            // A null entry gives an empty name instead of a call on null.
            firstTextView.setText(rankLists.get(first) != null ? rankLists.get(first).getUserName() : "");
        }
        // Each check hides the remaining slots and stops at the first missing place. With first =
        // 1 and 3 rows, the first slot gets index 1 and the second gets index 2. Then 3 < first +
        // 3 = 4, so the third to fifth slots are hidden.
        if(rankLists.size() < first + 2){
            secondTextView.setVisibility(View.INVISIBLE);
            thirdTextView.setVisibility(View.INVISIBLE);
            fourthTextView.setVisibility(View.INVISIBLE);
            fifthTextView.setVisibility(View.INVISIBLE);
            return;
        }else {
            secondTextView.setText(rankLists.get(first + 1) != null ? rankLists.get(first + 1).getUserName() : "");
        }
        if(rankLists.size() < first + 3){
            thirdTextView.setVisibility(View.INVISIBLE);
            fourthTextView.setVisibility(View.INVISIBLE);
            fifthTextView.setVisibility(View.INVISIBLE);
            return;
        }else {
            thirdTextView.setText(rankLists.get(first + 2) != null ? rankLists.get(first + 2).getUserName() : "");
        }
        if(rankLists.size() < first + 4){
            fourthTextView.setVisibility(View.INVISIBLE);
            fifthTextView.setVisibility(View.INVISIBLE);
            return;
        }else {
            fourthTextView.setText(rankLists.get(first + 3) != null ? rankLists.get(first + 3).getUserName() : "");
        }
        if(rankLists.size() < first + 5){
            fifthTextView.setVisibility(View.INVISIBLE);
            return;
        }else {
            fifthTextView.setText(rankLists.get(first + 4) != null ? rankLists.get(first + 4).getUserName() : "");
        }
    }


    private void initViews() {
        firstTextView = (TextView) findViewById(R.id.activity_homework_ranklist_tv_first);
        secondTextView = (TextView) findViewById(R.id.activity_homework_ranklist_tv_sec);
        thirdTextView = (TextView) findViewById(R.id.activity_homework_ranklist_tv_third);
        fourthTextView = (TextView) findViewById(R.id.activity_homework_ranklist_tv_fourth);
        fifthTextView = (TextView) findViewById(R.id.activity_homework_ranklist_tv_fifth);
        rankRecyclerView = (RecyclerView) findViewById(R.id.activity_homework_ranklist_rv_rank);
        rankRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created here with the empty rankItems. populateRanks calls
        // adapter.setData, so it must run after initViews or it would hit a null adapter.
        adapter = new HomeworkRanklistAdapter(this,rankItems);
        rankRecyclerView.setAdapter(adapter);
    }

    private void setActionBarTitle() {
        View actionBarLayout = getSupportActionBar().getCustomView();
        TextView actionBarTitle = actionBarLayout.findViewById(R.id.actionbarTitle);
        // Reads the value stored under AppState.userNameKey, falling back to an empty string, and
        // shows it as the title.
        String phoneNumber = PreferenceUtils.getInstance(HomeworkRankListActivity.this)
                .getString(AppState.userNameKey, "");
        actionBarTitle.setText(phoneNumber);
    }

    private void setupListeners() {

    }

    /**
     * The extra key must stay "ranklist" to match what populateRanks reads.
     */
    public static Intent createIntent(Context context, HomeworkRanklistEntity ranklistEntity) {
        Intent intentToLaunch = new Intent();
        intentToLaunch.setClass(context, HomeworkRankListActivity.class);
        intentToLaunch.putExtra("ranklist", ranklistEntity);
        return intentToLaunch;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_homework_rank_list);
        super.onCreate(savedInstanceState);
        initViews();
        populateRanks();
        setupListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The title is set on every resume, not only on create, so a changed stored name shows
        // when the screen comes back.
        setActionBarTitle();
    }
}
