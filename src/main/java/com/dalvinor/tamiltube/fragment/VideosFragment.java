/*
 * Shows the titles of the videos passed in its arguments, keeping the list itself so a row
 * position maps to the same Video. A tap records the view on the server and opens the video's
 * YouTube watch page; a long press asks the server to toggle the video as a favourite and toasts
 * whether it was added or removed.
 */
package com.dalvinor.tamiltube.fragment;

import android.app.ListFragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.dalvinor.tamiltube.R;
import com.dalvinor.tamiltube.adapter.ClickListener;
import com.dalvinor.tamiltube.model.Video;
import com.dalvinor.tamiltube.service.ApiCallback;
import com.dalvinor.tamiltube.service.ApiClient;
import com.dalvinor.tamiltube.util.Util;

import java.util.ArrayList;
import java.util.stream.Collectors;

/**
 * Lists the titles of the videos in its VIDEOS argument.
 */
public class VideosFragment extends ListFragment implements ClickListener {

    public static final String VIDEOS = "videos";

    private ArrayList<Video> videos;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments must hold VIDEOS, as MainActivity.showVideos puts them.
        videos = (ArrayList<Video>) getArguments().getSerializable(VIDEOS);
        setListAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1,
                videos.stream().map(Video::getTitle).collect(Collectors.toList())));
        getListView().setOnItemLongClickListener((parent, item, position, id) -> {
            onLongClick(item, position);
            // Returning true consumes the long press, so it does not also count as a tap.
            return true;
        });
    }

    @Override
    public void onListItemClick(ListView listView, View view, int position, long id) {
        onClick(view, position);
    }

    @Override
    public void onClick(View view, int position) {
        Context context = getActivity();
        Video video = videos.get(position);
        // The answer is ignored and the watch page opens without waiting, so the view is recorded
        // even if the user never comes back.
        ApiClient.getApiService(context).insertUserVideo(Util.getUserId(context), video.getId(), video.getCatid())
                .enqueue(new ApiCallback<>(context, answer -> { }));
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + video.getId())));
    }

    @Override
    public void onLongClick(View view, int position) {
        Context context = getActivity();
        // The server flips the state and answers with it: a flag of 1 means now added, anything
        // else means removed.
        ApiClient.getApiService(context).setFavouriteVideo(Util.getUserId(context), videos.get(position).getId())
                .enqueue(new ApiCallback<>(context, favourite -> Toast.makeText(context,
                        favourite.getFavourite() == 1 ? R.string.favourite_added : R.string.favourite_removed,
                        Toast.LENGTH_SHORT).show()));
    }
}
