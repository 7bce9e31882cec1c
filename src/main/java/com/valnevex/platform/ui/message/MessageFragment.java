/*
 * Shows the paged message list and reacts to taps on it. Pages of MSG_SEGMENT items are requested
 * through the presenter on first view, on pull-to-refresh and on scrolling to the bottom, and
 * onsetMessageList either replaces the list for page 1 or appends later pages. A tap maps the
 * message type to an action: open a dialog, fetch recommended work or a parent letter and show it
 * when the reply arrives, or send an invitation reply through a target-fragment result. Read
 * status is kept locally in mCurrMessagesList alongside the status request.
 */
package com.valnevex.platform.ui.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.bean.StatusJson;
import com.valnevex.platform.bean.UniversalJson;
import com.valnevex.platform.bean.message.MessageListJson;
import com.valnevex.platform.bean.message.ParentLetterJson;
import com.valnevex.platform.bean.message.RecommendedWorkJson;
import com.valnevex.platform.ui.message.dialog.ActivationDialog;
import com.valnevex.platform.ui.message.dialog.InvitationDialog;
import com.valnevex.platform.ui.message.dialog.NoticeDialog;
import com.valnevex.platform.ui.message.dialog.ParentLetterDialog;
import com.valnevex.platform.ui.message.dialog.WorkRecommendDialog;
import com.valnevex.platform.utils.VersionUtil;
import com.valnevex.platform.utils.skin.SkinManager;
import com.valnevex.platform.utils.soundpool.SoundPoolManager;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends BaseFragment implements MessageContract.View, MessageListAdapter.OnItemClickListener {

    /**
     * Set through setPresenter; every request below dereferences it, so it must be set before
     * onCreateView runs.
     */
    private MessageContract.Presenter mPresenter;

    PercentRelativeLayout prlRoot;
    RecyclerView rvMessageList;
    ImageView ivBack;

    LinearLayout llNoMessageTip;

    //当前对应的数据
    MessageListJson.MessagesBean mCurrMessagesBean;
    /**
     * Mirrors the adapter rows by position; onItemClick, updateMessageStatus and onReplyInvitation
     * index into it, and it stays null until the first list reply arrives.
     */
    private List<MessageListJson.MessagesBean> mCurrMessagesList;
    private MessageListAdapter mMessageListAdapter;
    /**
     * Page last requested, starting at 1; scrolling to the end advances it, and refresh or a
     * successful invitation reply resets it to 1.
     */
    private int mCurrPage = 1;
    // True while a list request is waiting for its reply.
    private boolean mIsLoading = false;
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Page size sent with every list request, e.g. getMessageList(2, 15) after the first scroll to
     * the end.
     */
    private static final int MSG_SEGMENT = 15;

    //   对话框返回值信息key
    public static final String EXTRA_TYPE = "Extra_Invitation_type";
    /**
     * Read back in onActivityResult together with EXTRA_TYPE and EXTRA_REPLY; the id travels as
     * text made from getInvitationId.
     */
    public static final String EXTRA_ID = "Extra_Id";
    public static final String EXTRA_REPLY = "Extra_Reply";

    /**
     * Request code attached through setTargetFragment for invitation dialogs; onActivityResult
     * acts only on this code.
     */
    public static final int INVITATION_REQUEST = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.fragment_message, container, false);
        prlRoot = root.findViewById(R.id.prl_root);

        ivBack = root.findViewById(R.id.iv_back);
        // The listener's own onClick runs first, then the hosting activity is finished, closing
        // the screen.
        ivBack.setOnClickListener(new SoundPoolManager.OnReturnClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                getActivity().finish();
            }
        });

        swipeRefreshLayout = root.findViewById(R.id.refresh_layout);

        rvMessageList = root.findViewById(R.id.rv_messageList);

        llNoMessageTip = root.findViewById(R.id.ll_no_message_tip);

        mMessageListAdapter = new MessageListAdapter(this);
        mMessageListAdapter.setOnItemClickListener(this);

        //RecycleView
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvMessageList.setLayoutManager(linearLayoutManager);
        rvMessageList.setAdapter(mMessageListAdapter);

        rvMessageList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Reaching the bottom (canScrollVertically(1) false) asks for the next page, and
                // mIsLoading blocks repeats while scroll events keep firing before the reply.
                // Example: after page 1 loads, hitting the end makes mCurrPage 2 and calls
                // getMessageList(2, 15).
                if (!mIsLoading && !rvMessageList.canScrollVertically(1)) {
                    mCurrPage += 1;
                    requestMsgList(mCurrPage);
                }
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Page 1 makes onsetMessageList replace the rows rather than append.
                mCurrPage = 1;
                requestMsgList(mCurrPage);
            }
        });
        // The first load shows the spinner here; onsetMessageList turns it off for this load and
        // for pull-to-refresh alike.
        mCurrPage = 1;
        swipeRefreshLayout.setRefreshing(true);
        requestMsgList(mCurrPage);
        return root;
    }

    private void requestMsgList(int page) {
        // Set before the call and cleared in onsetMessageList, which the scroll guard relies on to
        // pair each request with its reply.
        mIsLoading = true;
        mPresenter.getMessageList(page, MSG_SEGMENT);
    }

    @Override
    public void setPresenter(MessageContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void onsetMessageList(MessageListJson bean) {
        // Cleared first so the next scroll to the bottom can page again, even when this reply is
        // empty.
        mIsLoading = false;
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // A null bean or an empty page both count as no data.
        if (bean != null && bean.getMessages().size() != 0) {
            llNoMessageTip.setVisibility(View.GONE);
            // Page 1 replaces the rows; later pages append the same items to mCurrMessagesList and
            // to the adapter so positions keep matching.
            if (mCurrPage == 1) {
                mCurrMessagesList = bean.getMessages();
                mMessageListAdapter.setMessagesBeanList(mCurrMessagesList);
            } else {
                List<MessageListJson.MessagesBean> list = bean.getMessages();
                mCurrMessagesList.addAll(list);
                mMessageListAdapter.addMessagesBeanList(list);
            }
        } else {
            // An empty later page changes nothing, keeping the loaded rows and the hidden tip;
            // only an empty first page clears the list and shows the tip.
            if (mCurrPage == 1) {
                mCurrMessagesList = new ArrayList<>();
                mMessageListAdapter.setMessagesBeanList(mCurrMessagesList);
                llNoMessageTip.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Handles the answer to an invitation reply sent from onActivityResult.
     */
    @Override
    public void onReplyInvitation(UniversalJson bean) {
        //刷新列表数据
        if (bean.getStatus().equals("Success")) {
            // Success reloads from page 1 with the spinner showing, so the whole list is fetched
            // again.
            swipeRefreshLayout.setRefreshing(true);
            mCurrPage = 1;
            requestMsgList(mCurrPage);
        } else {
            String err = bean.getMessage();
            String toastContent = "";
            // Only these two error codes map to text; any other message keeps the empty default.
            switch (err) {
                case "Invitation_NotFound":
                    toastContent = getString(R.string.invitation_not_found);
                    break;
                case "Invitation_Replied":
                    toastContent = getString(R.string.invitation_replied);
                    break;
            }
            Toast.makeText(getContext(), toastContent, Toast.LENGTH_SHORT).show();
        }

        //更新界面
        for (int i = 0; i < mCurrMessagesList.size(); i++) {
            // Whatever the outcome, the message tapped last (mCurrMessagesBean from onItemClick)
            // is found by id in the current rows, set to status 1 and redrawn; the loop stops at
            // the first match.
            if (mCurrMessagesList.get(i).getMessageId() == mCurrMessagesBean.getMessageId()) {
                mCurrMessagesList.get(i).setStatus(1);
                mMessageListAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Nothing to do: updateMessageStatus already marked the row read before sending the request.
     */
    @Override
    public void onUpdateMessageStatus(StatusJson bean) {

    }

    @Override
    public void onItemClick(int position) {
        // Kept so the later replies, above all onReplyInvitation, know which message was tapped.
        mCurrMessagesBean = mCurrMessagesList.get(position);
        Log.d("TAG", "消息的类型: ---> " + mCurrMessagesBean.getType());
        DialogFragment messageDialogFragment = null;

        // Maps the type string to an action code. An unknown type keeps -1, so no case below
        // matches and the tap does nothing. Example: "student" gives 4 and "promote" gives 3.
        int code = -1;
        switch (mCurrMessagesBean.getType()) {
            case "recommend":
                code = 0;
                break;
            case "activationCode":
                code = 1;
                break;
            case "parentsLetter":
                code = 2;
                break;
            case "promote":
                code = 3;
                break;
            case "student":
                code = 4;
                break;
            case "teacher":
                code = 5;
                break;
            case "notice":
                code = 6;
                break;
        }

        switch (code) {
            case 0://Recommend
                // Recommended work must be fetched first, so a loading dialog is shown here and
                // its dialog opens in onsetRecommendedWork.
                showLoadingDialog("");
                int workResultId = mCurrMessagesBean.getParams().getWorkResultId();
                // Example: a version of 2.1 gives android_2.1.
                String version = "android" + "_" + VersionUtil.getVersion(getContext());
                //网络请求数据
                mPresenter.getRecommendedWork(workResultId, version);
                updateMessageStatus(position, mCurrMessagesBean.getMessageId());
                break;
            case 1://Activation
                // Activation only opens a dialog; its read status is not updated here.
                messageDialogFragment = ActivationDialog.newInstance(mCurrMessagesBean);
                break;
            case 2://Letter
                showLoadingDialog("");
                //网络请求数据
                mPresenter.getParentLetterContent(mCurrMessagesBean.getParams().getRoomLetterId());
                updateMessageStatus(position, mCurrMessagesBean.getMessageId());
                break;
            case 3:
            case 4:
            case 5://Invitation
                // Only "student" sends "s"; "promote" and "teacher" both send "t", so a promote
                // message is replied to as type "t".
                String type = mCurrMessagesBean.getType().equals("student") ? "s" : "t";
                messageDialogFragment = InvitationDialog.newInstance(type,
                        String.valueOf(mCurrMessagesBean.getParams().getInvitationId()),
                        mCurrMessagesBean.getTitle(),
                        mCurrMessagesBean.getContent());
                // Ties the dialog result to this fragment under INVITATION_REQUEST so the reply
                // comes back through onActivityResult; read status is set later in
                // onReplyInvitation, not here.
                messageDialogFragment.setTargetFragment(this, INVITATION_REQUEST);
                break;
            case 6://Notice
                messageDialogFragment = NoticeDialog.newInstance(mCurrMessagesBean.getTitle(), mCurrMessagesBean.getContent());
                updateMessageStatus(position, mCurrMessagesBean.getMessageId());
                break;
        }

        // Recommend and letter taps build no dialog here; their dialogs open when the data
        // arrives.
        if (messageDialogFragment != null) {
            messageDialogFragment.show(getFragmentManager(), "Frag");
        }

    }

    /**
     * Marks a row read at once: the local status and row change right after the request is sent,
     * without waiting for onUpdateMessageStatus.
     */
    private void updateMessageStatus(int position, int messageId) {
        //已阅读的消息不再重复调取接口
        if (mCurrMessagesList.get(position).getStatus() == 1) {
            return;
        }
        mPresenter.updateMessageStatus(messageId);
        mCurrMessagesList.get(position).setStatus(1);
        mMessageListAdapter.notifyItemChanged(position);
    }

    @Override
    public void onsetRecommendedWork(RecommendedWorkJson bean) {
        // Closes the loading dialog opened in onItemClick before the result dialog appears.
        dismissLoadingDialog();
        WorkRecommendDialog workRecommendDialog = WorkRecommendDialog.newInstance(bean);
        workRecommendDialog.show(getFragmentManager(), "RecommendedWork");
    }

    @Override
    public void onsetParentLetterJson(ParentLetterJson bean) {
        dismissLoadingDialog();
        ParentLetterDialog parentLetterDialog = ParentLetterDialog.newInstance(bean);
        parentLetterDialog.show(getChildFragmentManager(), "ParentLetter");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored, so no reply request is sent.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case INVITATION_REQUEST:

                String replyType = data.getStringExtra(EXTRA_TYPE);
                String id = data.getStringExtra(EXTRA_ID);
                String reply = data.getStringExtra(EXTRA_REPLY);

                // The answer comes back in onReplyInvitation.
                mPresenter.replyInvitation(replyType, id, reply);
                break;
        }
    }

    @Override
    protected void onChangeSkin(String skinKey) {
        // With no skin map the defaults are restored through onResetSkin; otherwise the back icon
        // and background load from the skin, with the bundled drawables passed as fallbacks.
        SkinMapJson skinMapJson = SkinManager.getSkinMap();
        if (skinMapJson == null) {
            onResetSkin();
            return;
        }
        SkinManager.loadTailToIv(skinMapJson.getCommon().getImage().getReturnX().getUp(), ivBack, R.drawable.common_return);
        SkinManager.loadTailToBg(skinMapJson.getIndex().getImage().getBackground(), prlRoot, R.drawable.index_background);
    }

    @Override
    protected void onResetSkin() {
        // Restores the bundled back icon and background; this is also the path onChangeSkin takes
        // when no skin map exists.
        ivBack.setImageResource(R.drawable.common_return);
        prlRoot.setBackgroundResource(R.drawable.index_background);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.unsubscribe();
    }
}
