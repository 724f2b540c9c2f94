/*
 * Retry button for the home screen: switches the state view to state 3 and starts the advert load
 * again, which then reloads news page 1.
 */
package app.fragment;

import android.view.View;

class HomeRetryClick implements View.OnClickListener {
    final HomeFragment fragment;

    HomeRetryClick(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.stateView.setViewState(3);
        fragment.loadAdverts();
    }
}
