/*
 * Shows the tracking records of one contract in a list, with an input box for adding a new record.
 * Loading, adding and deleting are all handed to the host activity, but only when it is a
 * ContractDetailActivity. Loaded records come back through setTracks, and each add or delete
 * outcome comes back through a notify method. The contract id travels from newInstance through the
 * fragment arguments into contractUuid in onCreate. The dataLoaded flag stops onResume and
 * setUserVisibleHint from both starting a load, and a successful submit clears it so the list
 * reloads.
 */
package com.sylatia.revenue.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.ContractTrack;
import com.sylatia.revenue.ui.contracts.ContractDetailActivity;

import com.sylatia.revenue.adapter.ContractTrackAdapter;

import java.util.ArrayList;
import java.util.List;

import app.util2.Logger;

/**
 * 合同跟踪记录Fragment
 * 用于显示合同的所有跟踪记录
 */
public class ContractTrackFragment extends Fragment {

    /**
     * Argument key under which newInstance stores the contract uuid and onCreate reads it back.
     */
    public static final String CONTRACT_ID_KEY = "contract_id";

    public String contractUuid;
    public RecyclerView trackList;
    public TextView emptyView;
    public EditText contentInput;
    public Button submitButton;
    public ContractTrackAdapter adapter;
    /**
     * The same list instance is handed to ContractTrackAdapter in setupAdapter, and setTracks
     * refills it in place with clear and addAll instead of replacing it, so the adapter keeps
     * showing this list.
     */
    public final List<ContractTrack> tracks = new ArrayList<>();
    /**
     * Set after a load is started from onResume or setUserVisibleHint, and also inside loadTracks;
     * onSubmitSuccess clears it before reloading.
     */
    public boolean dataLoaded = false; // 标记数据是否已加载

    public static ContractTrackFragment newInstance(String contractUuid) {
        ContractTrackFragment fragment = new ContractTrackFragment();
        Bundle args = new Bundle();
        args.putString(CONTRACT_ID_KEY, contractUuid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built without newInstance, which leaves
        // contractUuid null and sends null to the activity calls.
        if (getArguments() != null) {
            contractUuid = getArguments().getString(CONTRACT_ID_KEY);
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater,
                   @Nullable ViewGroup container,
                   @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contract_track, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bindViews must run first because setupAdapter uses trackList, which is only assigned
        // there.
        bindViews(view);
        setupAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 如果数据还没有加载，则加载数据
        if (isVisible() && !dataLoaded) {
            // The flag is set here whether or not loadTracks reached the activity, so a later
            // resume does not try the load again.
            loadTracks();
            dataLoaded = true;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Requires isResumed() so loading is not started from the visibility callback before the fragment
        // is in a state where it can reach its activity.
        if (isVisibleToUser && !dataLoaded && isResumed()) {
            loadTracks();
            dataLoaded = true;
        }
    }

    public final void bindViews(View view) {
        trackList = view.findViewById(R.id.rv_track_list);
        emptyView = view.findViewById(R.id.tv_empty);
        contentInput = view.findViewById(R.id.et_track_content);
        submitButton = view.findViewById(R.id.btn_submit_track);

        submitButton.setOnClickListener(this::onSubmitClick);
    }

    public final void setupAdapter() {
        adapter = new ContractTrackAdapter(tracks);
        trackList.setLayoutManager(new LinearLayoutManager(getContext()));
        trackList.setAdapter(adapter);
        // A tap on any record goes straight to a delete request, with no confirmation step in this
        // class.
        adapter.setOnTrackClickListener(track -> {
            // 处理跟踪记录点击
            onTrackClick(track);
        });
    }

    /**
     * If the host is some other activity, the tap does nothing. A successful delete only shows a
     * toast and does not reload the list here.
     */
    public final void onTrackClick(ContractTrack track) {
        // 删除跟踪记录
        if (getActivity() instanceof ContractDetailActivity) {
            ((ContractDetailActivity) getActivity()).deleteTrack(track, 
                    () -> notifyDeleteSuccess(), 
                    () -> notifyDeleteFailed());
        }
    }

    public final void onSubmitClick(View view) {
        submitTrack();
    }

    public final void submitTrack() {
        // Trimming makes input that is only whitespace count as empty, so it is rejected with a
        // toast.
        String content = contentInput.getText().toString().trim();
        if (content.isEmpty()) {
            Toast.makeText(getContext(), "请输入跟踪内容", Toast.LENGTH_SHORT).show();
            return;
        }

        Logger.info("提交合同跟踪: contractUuid=" + contractUuid + ", content=" + content);
        // The button stays disabled until a success callback, a failure callback or one of the
        // error branches below turns it back on, which blocks double submits.
        submitButton.setEnabled(false);

        if (getActivity() instanceof ContractDetailActivity) {
            // This catch only covers exceptions thrown while submitTrack is being called; failures
            // reported later arrive through notifySubmitFailed.
            try {
                ((ContractDetailActivity) getActivity()).submitTrack(contractUuid, content, 
                        () -> notifySubmitSuccess(), 
                        () -> notifySubmitFailed());
            } catch (Exception e) {
                Logger.error("提交合同跟踪异常: " + e.getMessage());
                Toast.makeText(getContext(), "提交失败: " + e.getMessage(), Toast.LENGTH_LONG).show();
                submitButton.setEnabled(true);
            }
        } else {
            Toast.makeText(getContext(), "提交失败", Toast.LENGTH_SHORT).show();
            submitButton.setEnabled(true);
        }
    }

    public final void notifySubmitSuccess() {
        // Callbacks may arrive on another thread or after the fragment is detached; they are
        // dropped unless there is an activity and isAdded() holds, otherwise the UI work is posted to
        // the main thread.
        if (getActivity() != null && isAdded()) {
            getActivity().runOnUiThread(() -> onSubmitSuccess());
        }
    }

    /**
     * Runs on the UI thread through notifySubmitSuccess. Clearing dataLoaded before loadTracks
     * lets the reload go ahead; loadTracks sets the flag again once the request reaches the
     * activity.
     */
    public final void onSubmitSuccess() {
        Toast.makeText(getContext(), "提交成功", Toast.LENGTH_SHORT).show();
        contentInput.setText("");
        // 重新加载跟踪记录
        dataLoaded = false;
        loadTracks();
        submitButton.setEnabled(true);
    }

    public final void notifySubmitFailed() {
        if (getActivity() != null && isAdded()) {
            getActivity().runOnUiThread(() -> onSubmitFailed());
        }
    }

    public final void onSubmitFailed() {
        // The typed text is left in the input, so the user can retry without retyping it.
        Toast.makeText(getContext(), "提交失败，请重试", Toast.LENGTH_LONG).show();
        submitButton.setEnabled(true);
    }

    public final void notifyDeleteSuccess() {
        if (getActivity() != null && isAdded()) {
            getActivity().runOnUiThread(() -> onDeleteSuccess());
        }
    }

    public final void onDeleteSuccess() {
        // The list is not reloaded here; it changes only when setTracks is called again.
        Toast.makeText(getContext(), "删除成功", Toast.LENGTH_SHORT).show();
    }

    public final void notifyDeleteFailed() {
        if (getActivity() != null && isAdded()) {
            getActivity().runOnUiThread(() -> onDeleteFailed());
        }
    }

    public final void onDeleteFailed() {
        Toast.makeText(getContext(), "删除失败，请重试", Toast.LENGTH_LONG).show();
    }

    /**
     * 设置跟踪记录列表
     */
    public void setTracks(List<ContractTrack> newTracks) {
        // A null list is logged as 0 and leaves both the current records and the empty-state views
        // unchanged.
        Logger.info("Fragment收到跟踪数据: " + (newTracks != null ? newTracks.size() : 0) + " 条");
        if (newTracks != null) {
            tracks.clear();
            tracks.addAll(newTracks);
            updateEmptyState();
        }
    }

    /**
     * 刷新跟踪记录列表
     */
    public void loadTracks() {
        // Does nothing without an attached activity or when isAdded() is false; dataLoaded is only set
        // once the request reaches the activity without throwing.
        if (getActivity() != null && isAdded()) {
            Logger.info("开始加载合同跟踪数据: contractUuid=" + contractUuid);
            // 调用Activity的方法重新加载数据
            if (getActivity() instanceof ContractDetailActivity) {
                // If the activity call throws, the error is only logged and dataLoaded keeps its
                // old value, so the next resume or visibility change can try the load again.
                try {
                    ((ContractDetailActivity) getActivity()).loadTracks(contractUuid);
                    // 数据加载请求已发送，标记为已加载
                    dataLoaded = true;
                    Logger.info("已触发数据加载请求");
                } catch (Exception e) {
                    Logger.error("加载跟踪数据异常: " + e.getMessage());
                }
            }
        }
    }

    /**
     * 更新空状态显示
     */
    public void updateEmptyState() {
        // On the empty branch the adapter is not notified; the list view is hidden and the empty
        // text is shown in its place.
        if (tracks.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            trackList.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            trackList.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        }
    }
}
