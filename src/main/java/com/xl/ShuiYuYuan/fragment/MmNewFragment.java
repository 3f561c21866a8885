/*
 * Lists the objects of one LeanCloud class, with a picture and a title for each; subclasses change
 * only the class name through getClassName. initAllView builds the RecyclerView and its adapter,
 * then starts the query. The query's result replaces newsList and refreshes the adapter, and a tap
 * on a row opens NewsContentActivity with that News and its position. Query failures are only
 * logged.
 */
package com.xl.ShuiYuYuan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.xl.ShuiYuYuan.R;
import com.xl.ShuiYuYuan.activity.NewsContentActivity;
import com.xl.ShuiYuYuan.base.BaseFragment;
import com.xl.ShuiYuYuan.dao.News;

import java.util.ArrayList;
import java.util.List;

import cn.leancloud.AVObject;
import cn.leancloud.AVQuery;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The news list: the objects of one back-end class, a picture and a title each; a tap opens the
 * news page. The other lists name their own class in getClassName().
 */
public class MmNewFragment extends BaseFragment {
    /**
     * Shared by the adapter and the query callback; the adapter reads it on each bind, so it is
     * changed only right before notifyDataSetChanged.
     */
    private final List<News> newsList = new ArrayList<>();
    /**
     * Kept as a field so that loadNews can notify it once results arrive.
     */
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    protected String getClassName() {
        return "News";
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_news;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
    }

    protected void initAllView(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.rv_news);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // An anonymous ViewHolder, because rows look up their views with findViewById at
                // bind time instead of holding them in fields.
                return new RecyclerView.ViewHolder(LayoutInflater.from(mContext)
                        .inflate(R.layout.item_news, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                News news = newsList.get(position);
                ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(news.getTitle());
                // Glide is tied to the row view, and loading into the same ImageView replaces its
                // earlier request when rows are recycled.
                Glide.with(holder.itemView).load(news.getPic())
                        .into((ImageView) holder.itemView.findViewById(R.id.img_news));
                // The listener is set anew on every bind, so it always carries the news and the
                // position of the row it currently shows.
                holder.itemView.setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, NewsContentActivity.class);
                    intent.putExtra("news", news);
                    intent.putExtra("index", position);
                    startActivity(intent);
                });
            }

            @Override
            public int getItemCount() {
                return newsList.size();
            }
        };
        recyclerView.setAdapter(adapter);
        // Called after setAdapter, so the callback always finds a non-null adapter.
        loadNews();
    }

    private void loadNews() {
        new AVQuery<AVObject>(getClassName()).findInBackground().subscribe(new Observer<List<AVObject>>() {
            public void onSubscribe(Disposable disposable) {
            }

            public void onNext(List<AVObject> objects) {
                // Clearing first makes a repeated load replace the list instead of appending to
                // it.
                newsList.clear();
                for (AVObject object : objects) {
                    newsList.add(new News(object));
                }
                adapter.notifyDataSetChanged();
            }

            public void onError(Throwable throwable) {
                // The log tag is the class name, for example "News" here or "JieShui" in
                // JieShuiFragment.
                Log.e(getClassName(), throwable.toString());
            }

            public void onComplete() {
            }
        });
    }
}
