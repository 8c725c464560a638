/*
 * A presenter is built in onCreate with a BookmarkListTask over a BookmarkRepository and answers
 * through showBookmarks, showError or onError2. The screen keeps its own copy of the list, which
 * the adapter reads. A delete asks the presenter and then removes the row at once, without waiting
 * for a result. A tap on a row opens the news by its id.
 */
package com.peldeza.kola.bookmark;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.peldeza.kola.base.BaseActivity;
import com.peldeza.kola.bookmark.usecase.BookmarkListTask;
import com.peldeza.kola.datalayer.bookmark.BookmarkRepository;
import com.peldeza.kola.datalayer.bookmark.model.BookmarkAdRes;
import com.peldeza.kola.detail.AdvertisementDetailActivity;
import com.peldeza.kola.news.R;

import java.util.ArrayList;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Saved news: a tap opens the news, the delete icon removes it from the saved list.
 */
public class BookmarkActivity extends BaseActivity implements BookmarkContract.BookmarkView {

    /**
     * Assigned only in setPresenter.
     */
    private BookmarkContract.BookmarkPresenter presenter;
    /**
     * Filled wholesale by showBookmarks and shrunk one item at a time by deletes.
     */
    private final List<BookmarkAdRes.BookmarkAd> bookmarks = new ArrayList<>();
    private BookmarkAdapter adapter;
    private TextView tvEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bookmark_activity);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.bookmark_title);
        findViewById(R.id.imv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tvEmpty = (TextView) findViewById(R.id.tv_empty);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rec_bookmarks);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BookmarkAdapter();
        recyclerView.setAdapter(adapter);

        // The presenter hands itself to this screen through setPresenter.
        new BookmarkPresenter(this, new BookmarkListTask(new BookmarkRepository()));
        presenter.loadBookmarks();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is wrapped here, before any view is inflated, so Calligraphy can apply
        // its fonts to the inflated text views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void setPresenter(BookmarkContract.BookmarkPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showBookmarks(List<BookmarkAdRes.BookmarkAd> bookmarks, int errorCode) {
        // The early return matters: with a nonzero code the list is null, and addAll would fail on
        // it. The rows and the empty label stay as they were.
        if (errorCode != 0) {
            showError();
            return;
        }
        // The items are copied into this screen's list rather than keeping the caller's list, so
        // later deletes change only this copy.
        this.bookmarks.clear();
        this.bookmarks.addAll(bookmarks);
        adapter.notifyDataSetChanged();
        tvEmpty.setVisibility(this.bookmarks.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showError() {
        Toast.makeText(this, R.string.dialog_error_connection_msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onError2(Throwable error) {
        showError();
    }

    @Override
    public boolean isActive() {
        // False once the activity is finishing, so the presenter can tell whether the screen can
        // still take results.
        return !isFinishing();
    }

    private class BookmarkAdapter extends RecyclerView.Adapter<BookmarkHolder> {

        @Override
        public BookmarkHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BookmarkHolder(getLayoutInflater().inflate(R.layout.bookmark_item, parent, false));
        }

        @Override
        public void onBindViewHolder(final BookmarkHolder holder, int position) {
            // This bookmark object is captured by both listeners below, so they keep acting on the
            // same item even after other rows move.
            final BookmarkAdRes.BookmarkAd bookmark = bookmarks.get(position);
            holder.tvTitle.setText(bookmark.getName());
            Glide.with(getApplicationContext()).load(bookmark.getImg())
                    .placeholder(R.mipmap.placeholder_small)
                    .centerCrop()
                    .into(holder.imvThumb);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(AdvertisementDetailActivity.createIntentForAdId(BookmarkActivity.this, bookmark.getId()));
                }
            });
            holder.imvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Finds the row by object rather than by the bound position, because deletes
                    // shift later rows without binding them again. The result is -1 if the item is
                    // already gone, for example after a second quick tap, and then nothing is
                    // deleted twice.
                    int index = bookmarks.indexOf(bookmark);
                    if (index < 0) {
                        return;
                    }
                    presenter.deleteBookmark(bookmark.getId(), BookmarkActivity.this);
                    bookmarks.remove(index);
                    // notifyItemRemoved animates only this row; the other rows keep their earlier
                    // binding, which is why the index is looked up above.
                    notifyItemRemoved(index);
                    tvEmpty.setVisibility(bookmarks.isEmpty() ? View.VISIBLE : View.GONE);
                }
            });
        }

        @Override
        public int getItemCount() {
            return bookmarks.size();
        }
    }

    /**
     * imvDelete is kept as a plain View, since it only takes clicks.
     */
    private static class BookmarkHolder extends RecyclerView.ViewHolder {
        final ImageView imvThumb;
        final TextView tvTitle;
        final View imvDelete;

        BookmarkHolder(View itemView) {
            super(itemView);
            imvThumb = (ImageView) itemView.findViewById(R.id.imv_thumb);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            imvDelete = itemView.findViewById(R.id.imv_delete);
        }
    }
}
