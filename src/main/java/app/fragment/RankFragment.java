/*
 * Shows the rank tab: a titled screen with three rows that each open RankActivity. Each row passes
 * its own rankType extra: "YEAR_RANK", "MONTH_RANK" or "WEEK_RANK". The inflated root view is kept
 * after the first onCreateView, so views and listeners are set up once. Later calls reuse it and
 * detach it from any previous parent before returning it, because a View can belong to only one
 * parent. The click handler only builds the intent; RankActivity decides what the rank type means.
 */
package app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanritec.xingcoming.R;
import com.lanritec.xingcoming.activity.RankActivity;

public class RankFragment extends Fragment implements View.OnClickListener {
    private View rootView;
    private Activity activity;
    private TextView titleText;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates and wires views. Later calls reuse the same tree, so
        // listeners are not added twice.
        if (rootView == null) {
            activity = getActivity();
            rootView = View.inflate(activity, R.layout.fragment_rank, null);
            initViews();
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    private void initViews() {
        titleText = (TextView) findView(R.id.tvTopBarTitle);
        titleText.setText(R.string.rank);
        findView(R.id.llYearRank).setOnClickListener(this);
        findView(R.id.llMonthRank).setOnClickListener(this);
        findView(R.id.llWeekRank).setOnClickListener(this);
    }

    private View findView(int id){
        return this.rootView.findViewById(id);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.llYearRank:
                Intent i = new Intent(activity, RankActivity.class);
                i.putExtra("rankType", "YEAR_RANK");
                startActivity(i);
                break;
            case R.id.llMonthRank:
                Intent mIntent = new Intent(activity, RankActivity.class);
                mIntent.putExtra("rankType", "MONTH_RANK");
                startActivity(mIntent);
                break;
            case R.id.llWeekRank:
                Intent wIntent = new Intent(activity, RankActivity.class);
                wIntent.putExtra("rankType", "WEEK_RANK");
                startActivity(wIntent);
                break;
        }
    }
}
