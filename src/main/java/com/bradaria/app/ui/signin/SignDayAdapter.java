/*
 * Binds each SignDay of a SignInfoEntity to one row of the strip: the date text, a signed or
 * unsigned icon and the coin label. The constructor and later updates both go through setSignInfo,
 * which replaces the whole list, so a null entity or a null day list gives zero rows.
 */
package com.bradaria.app.ui.signin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bradaria.app.databinding.ItemSignDayBinding;
import com.bradaria.ucapp.R;

import java.util.Collections;
import java.util.List;

/**
 * The days of the sign-in strip: the date (month-day), whether it is signed and the coins of it.
 * Empty until setSignInfo brings the days.
 */
public class SignDayAdapter extends RecyclerView.Adapter<SignDayAdapter.DayHolder> {
    private final Context context;
    /**
     * Never null: every assignment falls back to an empty list, so getItemCount and
     * onBindViewHolder need no null checks.
     */
    private List<SignInfoEntity.SignDay> days = Collections.emptyList();

    public SignDayAdapter(Context context, SignInfoEntity signInfo) {
        this.context = context;
        setSignInfo(signInfo);
    }

    public void setSignInfo(SignInfoEntity signInfo) {
        List<SignInfoEntity.SignDay> list = signInfo == null ? null : signInfo.getSignList();
        days = list == null ? Collections.emptyList() : list;
        // Redraws every row, because the whole list may have been replaced.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    @NonNull
    @Override
    public DayHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DayHolder(ItemSignDayBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DayHolder holder, int position) {
        SignInfoEntity.SignDay day = days.get(position);
        String date = day.getDate();
        // "2020-05-07" shows as "05-07".
        holder.binding.tvSignDayDate.setText(date != null && date.length() >= 10 ? date.substring(5, 10) : date);
        holder.binding.ivSignDayState.setImageResource(day.isSigned() ? R.drawable.sign_day_signed : R.drawable.sign_day_unsigned);
        // Coins print with a plus sign, so 5 gives "+5".
        holder.binding.tvSignDayCoin.setText("+" + day.getCoin());
        // Applies the row's bindings at once, so a recycled row does not keep the previous day's
        // values until the next frame.
        holder.binding.executePendingBindings();
    }

    static class DayHolder extends RecyclerView.ViewHolder {
        final ItemSignDayBinding binding;

        DayHolder(ItemSignDayBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
