package com.bradaria.message;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bradaria.core.Navigator;
import com.bradaria.core.greendao.imentity.ConsultSessionEntity;
import com.bradaria.core.ui.base.BaseActivity;
import com.bradaria.message.ui.fragment.homemessage.HomeMessageFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The consult sessions to choose from when the user has several (Navigator.openConsultList hands
 * them as "sessions"): each row shows a session's name, as the message tab names it, and opens its chat.
 */
@Route(path = "/message/ConsultSessionListActivity")
public class ConsultSessionListActivity extends BaseActivity {

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final List<ConsultSessionEntity> sessions = (List<ConsultSessionEntity>) getIntent().getSerializableExtra("sessions");
        List<String> names = new ArrayList<>();
        if (sessions != null) {
            for (ConsultSessionEntity session : sessions) {
                names.add(HomeMessageFragment.consultName(session));
            }
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> Navigator.openConsultChat(sessions.get(position)));
        setContentView(list);
        setToolbarTitle("我的班主任");
    }
}
