/*
 * Binds ranking rows to a RecyclerView; each row shows rank, name, correct count and answer time.
 * The activity calls setData with the list and a flag telling whether position 0 is the user's
 * duplicated row. onBindViewHolder turns that flag into a per-row ownRow value, and
 * MyViewHolder.bind restyles the row from it on every bind. Colour and text size come from
 * applyTextStyle, the rank display from the medal switch, and the time text from formatDuration.
 */
package com.bradaria.course.ui.vip.homework;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bradaria.core.greendao.entity.HomeworkRanklistEntity;
import com.bradaria.course.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Ranking rows. While the list starts with the current user's row, position 0 is styled as that
 * row, whatever its rank.
 */
public class HomeworkRanklistAdapter extends
        RecyclerView.Adapter<HomeworkRanklistAdapter.MyViewHolder> {

    private LayoutInflater inflater;
    /**
     * Held by reference, not copied, and setData swaps in the caller's list. A null list counts as
     * zero rows.
     */
    private ArrayList<HomeworkRanklistEntity.PersonalResultEntity> items;
    /**
     * Context passed to the constructor. Holders take theirs from their item view in
     * applyTextStyle.
     */
    private Context context;
    /**
     * True until setData says otherwise, so with only the constructor's list, position 0 is styled
     * as the user's row.
     */
    private boolean ownRowFirst = true;

    public HomeworkRanklistAdapter(Context context, ArrayList<HomeworkRanklistEntity.PersonalResultEntity> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    public void setData(ArrayList<HomeworkRanklistEntity.PersonalResultEntity> items, boolean ownRowFirst) {
        this.items = items;
        this.ownRowFirst = ownRowFirst;
        // Redraws all rows, since the list and the position-0 style can change together.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_homework_ranklist_rv, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Only position 0 can be the user's row, and only while ownRowFirst is true. The user's
        // original entry further down is styled as an ordinary row.
        holder.bind(items, position, ownRowFirst && position == 0);
    }

    /**
     * Static, so it reads nothing from the adapter; the list and the ownRow flag come in through
     * bind.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView rankText, nameText, correctNumText, timeText;
        private ImageView mineImage;

        private ImageView rankImage;

        public MyViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            rankText = itemView.findViewById(R.id.tv_rank_homework_ranklist_rv_item);
            nameText = itemView.findViewById(R.id.tv_name_homework_ranklist_rv_item);
            correctNumText = itemView.findViewById(R.id.tv_correct_num_homework_ranklist_rv_item);
            timeText = itemView.findViewById(R.id.tv_time_homework_ranklist_rv_item);
            mineImage = itemView.findViewById(R.id.iv_mine_rank_homework_ranklist_rv_item);

            rankImage = itemView.findViewById(R.id.iv_rank_homework_ranklist_rv_item);
        }

        public void bind(ArrayList<HomeworkRanklistEntity.PersonalResultEntity> items, int position, boolean ownRow) {
            if (ownRow) {
                // Both branches set the marker and the text style, so a recycled holder never
                // keeps the previous row's look.
                mineImage.setVisibility(View.VISIBLE);
                applyTextStyle(R.color.color_value_ce0000, 16);
            } else {
                // INVISIBLE rather than GONE keeps the marker's space in the layout.
                mineImage.setVisibility(View.INVISIBLE);
                applyTextStyle(R.color.color_value_323232, 14);
            }

            // Ranks 1 to 10 get a medal image on ordinary rows. The user's row shows the plain
            // number, even in the top ten, because it is the user's duplicated row. A rank of 10
            // or below outside 1..10 matches no case, so the image keeps whatever the recycled
            // view last showed.
            if(items.get(position).getRank() <= 10){
                if(ownRow){
                    rankImage.setVisibility(View.INVISIBLE);
                    rankText.setVisibility(View.VISIBLE);
                    // Appending an empty string turns the int rank into text. Passing the int
                    // alone would select the setText overload that takes a string resource id.
                    rankText.setText(items.get(position).getRank() + "");
                }else {
                    rankImage.setVisibility(View.VISIBLE);
                    rankText.setVisibility(View.INVISIBLE);
                    switch (items.get(position).getRank()){
                        case 1:
                            rankImage.setImageResource(R.drawable.activity_homework_ranklist_item_first);
                            break;
                        case 2:
                            rankImage.setImageResource(R.drawable.activity_homework_ranklist_item_sec);
                            break;
                        case 3:
                            rankImage.setImageResource(R.drawable.activity_homework_ranklist_item_third);
                            break;
                        case 4:
                            rankImage.setImageResource(R.drawable.activity_homework_ranklist_item_fourth);
                            break;
                        case 5:
                            rankImage.setImageResource(R.drawable.activity_homework_ranklist_item_fifth);
                            break;
                        case 6:
                            rankImage.setImageResource(R.drawable.activity_homework_ranklist_item_sixth);
                            break;
                        case 7:
                            rankImage.setImageResource(R.drawable.activity_homework_ranklist_item_seventh);
                            break;
                        case 8:
                            rankImage.setImageResource(R.drawable.activity_homework_ranklist_item_eight);
                            break;
                        case 9:
                            rankImage.setImageResource(R.drawable.activity_homework_ranklist_item_nineth);
                            break;
                        case 10:
                            rankImage.setImageResource(R.drawable.activity_homework_ranklist_item_tenth);
                            break;
                    }
                }
            }else {
                rankImage.setVisibility(View.INVISIBLE);
                rankText.setVisibility(View.VISIBLE);
                rankText.setText(items.get(position).getRank() + "");
            }
            nameText.setText(items.get(position).getUserName());
            correctNumText.setText(items.get(position).getCorrectNum() + "");
            // The answer time is in seconds and is shown as hours, minutes and seconds.
            long seconds = items.get(position).getAnsweredTime();
            String time = formatDuration(seconds);
            timeText.setText(time);
        }

        private String formatDuration(long seconds) {
            // Hours do not wrap at 24: 3725 s gives 01:02:05 and 90000 s gives 25:00:00. The fixed
            // locale keeps the output the same whatever the device locale is.
            long hours = seconds / 3600;
            long minutes = seconds % 3600 / 60;
            long last = seconds % 60;
            return String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, last);
        }

        /**
         * Sizes are in sp, since setTextSize(float) uses scaled pixels. The user's row uses 16 and
         * other rows use 14.
         */
        private void applyTextStyle(int colorId, int fontSize) {
            // Uses the item view's context, since the static holder has no reference to the
            // adapter or its context field.
            Context context = itemView.getContext();
            rankText.setTextColor(ContextCompat.getColor(context, colorId));
            nameText.setTextColor(ContextCompat.getColor(context, colorId));
            correctNumText.setTextColor(ContextCompat.getColor(context, colorId));
            timeText.setTextColor(ContextCompat.getColor(context, colorId));
            rankText.setTextSize(fontSize);
            nameText.setTextSize(fontSize);
            correctNumText.setTextSize(fontSize);
            timeText.setTextSize(fontSize);
        }
    }
}
