package app.fragment;

import android.view.View;

class HomeRetryClick implements View.OnClickListener {
    final HomeFragment context;

    HomeRetryClick(HomeFragment context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // Retries from the adverts, which reload page one on success.
        context.stateView.setViewState(3);
        context.loadAdverts();
    }
}
