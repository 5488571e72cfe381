package com.synolix.ox.ui.recyclerview;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ox.R;

/**
 * The list footer: a spinner while the next page loads, "no more" at the end (only when the empty
 * footer is shown), and the load-more error when a page failed.
 */
public class LoadingMoreView extends OXBaseViewHolder {

    private boolean footerHidden;
    private boolean showEmptyFooter;
    private boolean noMore;
    private boolean loadingMore;

    public LoadingMoreView(@NonNull View itemView) {
        super(itemView);
    }

    public void setFooterHidden(boolean footerHidden) {
        this.footerHidden = footerHidden;
        update();
    }

    public void setShowEmptyFooter(boolean showEmptyFooter) {
        this.showEmptyFooter = showEmptyFooter;
        update();
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        update();
    }

    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
        update();
    }

    private void update() {
        boolean hidden = footerHidden || (noMore && !showEmptyFooter && !loadingMore);
        itemView.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
        setVisibility(R.id.footer_progress, loadingMore ? View.VISIBLE : View.GONE);
        TextView text = getView(R.id.footer_text);
        text.setVisibility(loadingMore ? View.GONE : View.VISIBLE);
        text.setText(noMore ? R.string.ox_no_more : R.string.ox_load_more_error);
    }
}
