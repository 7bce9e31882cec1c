/*
 * Runs a four-step wizard for assigning homework. Step 1 is a content fragment picked by the work
 * type: standard question picking, a custom media item, or course review. Step 2 takes the title,
 * description and end time, step 3 picks students, and step 4 shows a summary. The Next button
 * checks the current step, increments mCurStep and calls addFragment, which hides earlier child
 * fragments and adds the new one, so fragmentList holds one fragment per reached step. On step 4
 * the same button gathers the end time, selected student ids and content and passes them to the
 * parent HomeworkActivity, which the casts require the host to be.
 */
package com.valnevex.platform.ui.myclass_homework;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.baselibrary.json.BookWorkInfoJson;
import com.example.baselibrary.json.QuestionJson;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.bean.myclass_homework.LessonWorkJson;
import com.valnevex.platform.bean.myclass_json.StudentListJson;
import com.valnevex.platform.custom.RTextView;
import com.valnevex.platform.ui.arrang_custom_work.MediaLayout;
import com.valnevex.platform.ui.arrang_custom_work.WorkItemView;
import com.valnevex.platform.ui.myclass_homework.step01.custom_work.CustomFragment;
import com.valnevex.platform.ui.myclass_homework.step01.custom_work1.CustomCourseReviewFragment;
import com.valnevex.platform.ui.myclass_homework.step01.standard_work.Frag_Standard;
import com.valnevex.platform.utils.LogUtils;
import com.valnevex.platform.utils.mediaplayer.MediaPlayerManager;
import com.valnevex.platform.utils.skin.SkinManager;
import com.valnevex.platform.utils.soundpool.SoundPoolManager;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkFragment extends BaseFragment
{


    /**
     * Argument key for the work type; onCreate reads it, and both addFragment and the Next handler
     * branch on comparing it with STANDARD_WORK, CUSTOM_WORK or CUSTOM_COURSE_REVIEW.
     */
    private static final String WORK_TYPE = "Work_Type";
    /**
     * Payload keys written by the factories; onCreate reads both, so the payload that was not
     * supplied comes back null.
     */
    public static final String BOOK_WORK_INFO_JSON = "BOOK_WORK_INFO_JSON";
    public static final String LESSON_WORK_JSON = "LESSON_WORK_JSON";


    @BindView(R.id.prl_root)
    PercentRelativeLayout prlRoot;                                  //布局


    @BindView(R.id.iv_back)
    ImageView ivBack;


    /**
     * Looked up with findViewById rather than bound; its text becomes OK on step 4 and returns to
     * Next when an earlier step indicator is tapped.
     */
    private RTextView rtvNextStep;


    @BindView(R.id.iv_step1)
    ImageView ivStep1;
    @BindView(R.id.iv_step2)
    ImageView ivStep2;
    @BindView(R.id.iv_step3)
    ImageView ivStep3;
    @BindView(R.id.iv_step4)
    ImageView ivStep4;
    @BindView(R.id.tv_update_tip)
    TextView tvUpdateTip;


    /**
     * Step indicators in order, so index i stands for step i + 1; filled in onCreateView after
     * binding.
     */
    private List<ImageView> stepsDisplayList = new ArrayList<>();
    /**
     * Child fragments added so far, one per reached step; index step - 1 is the fragment for that
     * step, which removeFragment relies on.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    /**
     * 1-based current step, from 1 to 4.
     */
    private int mCurStep = 1;
    /**
     * Set by the switch in addFragment and committed at its end.
     */
    private Fragment fragmentToAdd = null;

    private BookWorkInfoJson mBookWorkInfoJson;
    private LessonWorkJson mLessonWorkJson;

    /**
     * Step-1 content fragments, created on first use in addFragment and reused when it runs again
     * for step 1.
     */
    private Frag_Standard frag_standard;
    private CustomFragment customFragment;
    private CustomCourseReviewFragment customCourseReviewFragment;

    /**
     * Steps 2 to 4 get a new fragment each time addFragment reaches them.
     */
    private Frag_Step02 frag_step02;
    private Frag_Step03 frag_step03;
    private Frag_Step04 frag_step04;


    public static final String STANDARD_WORK = "standard";                          //标准作业
    public static final String CUSTOM_WORK = "custom";                              //自定义作业
    public static final String CUSTOM_COURSE_REVIEW = "custom_course_review";       //自定义课程复习作业


    /**
     * Read from the arguments in onCreate; never reassigned afterwards.
     */
    String mWorkType;
    /**
     * Taken from the book work info when step 4 is built and sent with the standard upload.
     */
    int mWorkId;


    //用于接收传递的数据
    int[] mQueIdList;
    /**
     * Filled by step02Filled when leaving step 2, together with mWorkTitle and mWorkDescription.
     */
    String mEndTime;
    /**
     * Comma-joined selected question ids, computed by addFragment on entering step 2 for standard
     * work.
     */
    String quesListStr;
    /**
     * Starts as the book work title and is replaced by the course review title when step 1 of that
     * type is left.
     */
    String mWorkName;
    String mWorkTitle;
    String mWorkDescription;
    /**
     * Set by onsetStudentList; getStudentListStr pairs it index by index with step 3's check list.
     */
    List<StudentListJson.StudentListBean> mStudentListBeans;
    /**
     * Earlier ticks kept through retainStuCheckList and handed back to step 3 along with a new
     * student list.
     */
    List<Boolean> mStudentCheckList;
    /**
     * Lessons copied from the course review fragment when step 1 is left; used for the step-4
     * summary and the review JSON.
     */
    List<LessonWorkJson.BookInfoBean.UnitsBean.PartsBean.LessonsBean> mLessonWorkJsonLesson;
    String mRoomId;
    String qTitle;
    String qImage;
    String qAudio;


    /**
     * 创建fragment
     */
    public static WorkFragment newInstance(BookWorkInfoJson bookWorkInfoJson, String type)
    {
        // Parcels the book work info so onCreate can read mBookWorkInfoJson and the default work
        // name.
        Bundle bundle = new Bundle();
        bundle.putParcelable(BOOK_WORK_INFO_JSON, bookWorkInfoJson);
        bundle.putString(WORK_TYPE, type);
        WorkFragment fragment = new WorkFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * 创建fragment
     */
    public static WorkFragment newInstance(LessonWorkJson lessonWorkJson, String type)
    {
        Bundle bundle = new Bundle();
        // Stored as Serializable; onCreate casts it back to LessonWorkJson.
        bundle.putSerializable(LESSON_WORK_JSON, lessonWorkJson);
        bundle.putString(WORK_TYPE, type);
        WorkFragment fragment = new WorkFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * 创建fragment
     */
    public static WorkFragment newInstance(String type)
    {
        Bundle bundle = new Bundle();
        // Only the type is stored, so both payload fields read back as null in onCreate.
        bundle.putString(WORK_TYPE, type);
        WorkFragment fragment = new WorkFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
        {
            mWorkType = getArguments().getString(WORK_TYPE);
            mBookWorkInfoJson = getArguments().getParcelable(BOOK_WORK_INFO_JSON);
            mLessonWorkJson = (LessonWorkJson) getArguments().getSerializable(LESSON_WORK_JSON);
            if (mBookWorkInfoJson != null)
            {
                // Default name shown to step 2 as the work name.
                mWorkName = mBookWorkInfoJson.getWork().getTitle();
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_standard_work, container, false);


        // Binding must happen before the indicators are added to stepsDisplayList below, or the
        // list would hold nulls.
        ButterKnife.bind(this, rootView);


        // Order defines the step mapping used by resetStepDisplay, resetStepsClickable and the
        // indicator listeners.
        stepsDisplayList.add(ivStep1);
        stepsDisplayList.add(ivStep2);
        stepsDisplayList.add(ivStep3);
        stepsDisplayList.add(ivStep4);


        rtvNextStep = rootView.findViewById(R.id.rtv_next_step);


        // Back finishes the host activity, closing the whole wizard.
        ivBack.setOnClickListener(new SoundPoolManager.OnReturnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                super.onClick(v);
                getActivity().finish();   //销毁Activity，返回父Activity
            }
        });


        // Step 1 is shown at once; with mCurStep 1 only the first indicator is selected and none
        // is enabled, since i < 0 never holds.
        addFragment(mCurStep);
        resetStepDisplay();
        resetStepsClickable();


        rtvNextStep.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Final step: validate students, then submit according to the work type instead of
                // advancing.
                if (mCurStep == 4)
                {

                    // At least one student must be ticked in step 3.
                    if (frag_step03.getStudentCheckList() == null ||
                            !frag_step03.getStudentCheckList().contains(true))
                    {
                        Toast.makeText(getContext(), getString(R.string.please_select_student),
                                Toast.LENGTH_SHORT).show();
                        return;
                    }


                    // End time as epoch seconds and checked student ids as a comma list, used by
                    // all three submit paths below.
                    String endTime = getEndTimeInt();
                    String studentList = getStudentListStr();
                    if (mWorkType.equals(CUSTOM_COURSE_REVIEW))
                    {
                        //构造课程复习Json
                        JSONArray jsonArray = new JSONArray();
                        // Only lessons whose review count is above zero go in; each becomes an
                        // object with count, icon, lessonId and lessonTitle.
                        for (int i = 0; i < mLessonWorkJsonLesson.size(); i++)
                        {
                            if (mLessonWorkJsonLesson.get(i).getCount() > 0)
                            {
                                JSONObject obj = new JSONObject();
                                try
                                {
                                    obj.put("count", mLessonWorkJsonLesson.get(i).getCount());
                                    obj.put("icon", mLessonWorkJsonLesson.get(i).getIcon());
                                    obj.put("lessonId", mLessonWorkJsonLesson.get(i).getLesson_id());
                                    obj.put("lessonTitle", mLessonWorkJsonLesson.get(i).getSubject());

                                    jsonArray.put(obj);
                                }
                                catch (JSONException e)
                                {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // The lesson array is wrapped with the book, unit and part titles, and
                        // that object is sent as the single element of an outer array.
                        JSONObject jsonOjb = new JSONObject();
                        try
                        {
                            jsonOjb.put("bookTitle", customCourseReviewFragment.getBookTitle());
                            jsonOjb.put("unitTitle", customCourseReviewFragment.getUnitTitle());
                            jsonOjb.put("partTitle", customCourseReviewFragment.getPartTitle());
                            jsonOjb.put("reviewContent", jsonArray);

                            JSONArray jsonArrays = new JSONArray();
                            jsonArrays.put(jsonOjb);


                            ((HomeworkActivity) getActivity()).createLessonWorkPublish(mWorkTitle, studentList, jsonArrays.toString(), endTime, mWorkDescription);
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                        }

                    }
                    else if (mWorkType.equals(STANDARD_WORK))
                    {
                        ((HomeworkActivity) getActivity()).uploadNewStandardWork(mWorkType, mWorkTitle, mWorkDescription, String.valueOf(mWorkId), quesListStr, studentList, endTime);
                    }

                    else
                    {
                        // Custom work sends the title, audio, picture and video of the item built
                        // in the custom fragment.
                        WorkItemView.WorkBean work = customFragment.getWork();
                        try
                        {
                            if (work.video == "视频正在压缩...")
                            {
                                Toast.makeText(getActivity(), "视频正在压缩，请稍后再试！", Toast.LENGTH_SHORT).show();
                            }
                            else
                            {


                                Log.d("视频", "准备上传作业文件");

                                Log.d("布置视频路径:", work.video + "");
                                ((HomeworkActivity) getActivity()).uploadItemBean(work.qTitle, work.audio, work.picture, work.video);

                            }

                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }


                }
                else
                {

                    // Steps 1 to 3 are checked before advancing; checkStepFilled has rules only
                    // for custom step 1 and step 2.
                    if (!checkStepFilled(mCurStep))
                    {                          //当前步骤必填项未填写
                        Toast.makeText(getContext(), getString(R.string.should_complete_items),
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // While MediaLayout.count is positive on step 1, a loading dialog is shown and
                    // the static handler is set; any message it receives re-clicks Next, which
                    // runs this check again before advancing.
                    if (mCurStep == 1 && MediaLayout.count > 0)

                    {
                        showLoadingDialog("资源正在压缩，请稍等....");


                        handler = new Handler()
                        {
                            @Override
                            public void handleMessage(@NonNull Message message)
                            {
                                super.handleMessage(message);
                                rtvNextStep.performClick();
                                Toast.makeText(getActivity(), "压缩完成", Toast.LENGTH_LONG).show();
                                dismissLoadingDialog();

                            }
                        };

                        return;
                    }


                    // Course review needs at least one selected part; its title and lessons are
                    // copied here for steps 2 and 4.
                    if (mCurStep == 1 && mWorkType.equals(CUSTOM_COURSE_REVIEW))
                    {
                        //添加一些判断条件,判断是否添加了课程
                        if (customCourseReviewFragment.getSelectPartCount() == 0)
                        {
                            Toast.makeText(getActivity(), "请添加课程复习次数", Toast.LENGTH_SHORT).show();
                            return;
                        }


                        mWorkName = customCourseReviewFragment.getTitle();
                        mLessonWorkJsonLesson = customCourseReviewFragment.getLessonWorkJsonLesson();

                    }

                    Log.d("视频", "========================");

                    // Advance, add the next fragment, then refresh the indicators for the new
                    // step.
                    ++mCurStep;
                    addFragment(mCurStep);
                    resetStepDisplay();
                    resetStepsClickable();


                    // Relabels the button so the next click takes the submit branch.
                    if (mCurStep == 4)
                    {
                        rtvNextStep.setText("OK");
                    }
                }
            }
        });
        // Only the first three indicators get listeners, because size() - 1 leaves out step 4.
        for (int i = 0; i < stepsDisplayList.size() - 1; i++)
        {
            final ImageView ivStep = stepsDisplayList.get(i);
            ivStep.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // indexOf yields 0 to 2, so mCurStep becomes 1 to 3; it must be set before
                    // removeFragment, which keeps fragments up to that step.
                    mCurStep = stepsDisplayList.indexOf(ivStep) + 1;
                    resetStepDisplay();
                    removeFragment(mCurStep);
                    resetStepsClickable();
                    rtvNextStep.setText("Next");
                }
            });
        }
        return rootView;
    }


    /**
     * Parses step 2's end time with the pattern yyyy-MM-dd HH:mm in the default time zone and
     * returns whole seconds; 1,700,000,000,000 ms gives "1700000000".
     */
    public String getEndTimeInt()
    {
        String endtime = frag_step02.getEndTime();
        Long dt = null;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try
        {
            dt = formatter.parse(endtime).getTime();
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
        return String.valueOf(dt / 1000);
    }


    /**
     * Collects the user ids of checked students; List.toString gives "[12, 7]", and stripping the
     * brackets and spaces leaves "12,7", or an empty string when none is checked.
     */
    public String getStudentListStr()
    {
        List<Boolean> studentCheckList = frag_step03.getStudentCheckList();
        List<Integer> studentList = new ArrayList<>();
        for (int i = 0; i < mStudentListBeans.size(); i++)
        {
            if (studentCheckList.get(i))
            {
                studentList.add(mStudentListBeans.get(i).getUserId());
            }
        }
        String buff = studentList.toString();
        String buff2 = buff.substring(1, buff.length() - 1);
        String buff3 = buff2.replaceAll(" ", "");
        return buff3;
    }


    /**
     * Filled by getQuesIdsStr and passed on to step 4's summary.
     */
    private List<Boolean> queCheckList = new ArrayList<>();
    private List<QuestionJson> chooseQueList;


    /**
     * Index i of the standard fragment's check list matches index i of the book's question list;
     * ids of checked questions are joined the same way, so ids 3 and 9 give "3,9".
     */
    public String getQuesIdsStr()
    {
        List<QuestionJson> questionList = mBookWorkInfoJson.getQuestionList();
        queCheckList = frag_standard.getQueCheckList();
        chooseQueList = new ArrayList<>();
        for (int i = 0; i < queCheckList.size(); i++)
        {
            if (queCheckList.get(i))
            {
                chooseQueList.add(questionList.get(i));
            }
        }
        List<Integer> qdIdList = new ArrayList<>();
        for (int i = 0; i < chooseQueList.size(); i++)
        {
            qdIdList.add(chooseQueList.get(i).getQuestionId());
        }
        String buff = qdIdList.toString();
        String buff2 = buff.substring(1, buff.length() - 1);
        String buff3 = buff2.replaceAll(" ", "");
        return buff3;
    }


    /**
     * 添加该步骤对应的Fragment
     */
    private void addFragment(int step)
    {
        // One transaction per step: choose the fragment and animation, hide the earlier fragments,
        // then add and commit.
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        switch (step)
        {
            case 1:

                // Step 1 fades in the fragment for the work type.
                if (mWorkType.equals(STANDARD_WORK))
                {
                    if (frag_standard == null)
                    {
                        frag_standard = Frag_Standard.newInstance(mBookWorkInfoJson);
                    }
                    fragmentToAdd = frag_standard;
                }
                else if (mWorkType.equals(CUSTOM_WORK))
                {
                    if (customFragment == null)
                    {
                        customFragment = new CustomFragment();
                    }
                    fragmentToAdd = customFragment;
                }
                else if (mWorkType.equals(CUSTOM_COURSE_REVIEW))
                {
                    if (customCourseReviewFragment == null)
                    {
                        customCourseReviewFragment = CustomCourseReviewFragment.newInstance(mLessonWorkJson);
                    }
                    fragmentToAdd = customCourseReviewFragment;
                }

                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                break;
            case 2:

                // Step 2 is told whether this is course review; standard and custom work both pass
                // STANDARD_WORK.
                if (mWorkType.equals(CUSTOM_COURSE_REVIEW))
                {
                    frag_step02 = Frag_Step02.newInstance(mWorkName, CUSTOM_COURSE_REVIEW);
                }
                else
                {
                    frag_step02 = Frag_Step02.newInstance(mWorkName, STANDARD_WORK);
                }

                fragmentToAdd = frag_step02;
                fragmentTransaction.setCustomAnimations(R.anim.down_to_center,
                        R.anim.center_to_up);

                // Question ids are read here, after step 1 is left, so they match the final
                // selection.
                if (mWorkType.equals(STANDARD_WORK))
                {
                    quesListStr = getQuesIdsStr();
                }
                break;
            case 3:
                frag_step03 = Frag_Step03.newInstance();
                fragmentToAdd = frag_step03;
                fragmentTransaction.setCustomAnimations(R.anim.down_to_center,
                        R.anim.center_to_up);


                break;
            case 4:

                // Only book-based work has an id; otherwise mWorkId keeps its previous value.
                if (mBookWorkInfoJson != null)
                {
                    mWorkId = mBookWorkInfoJson.getWork().getWorkId();
                }

                // The summary uses values cached by step02Filled and step 3's ticks; frag_step03
                // exists because step 4 is reached only from step 3.
                frag_step04 = Frag_Step04.newInstance(mWorkTitle, mWorkDescription, mEndTime,
                        mStudentListBeans);
                frag_step04.setStudentCheckList(frag_step03.getStudentCheckList());

                if (mWorkType.equals(STANDARD_WORK))
                {
                    frag_step04.setStandardData(STANDARD_WORK,
                            mBookWorkInfoJson.getQuestionList(), chooseQueList,
                            mWorkName, queCheckList);

                }
                if (mWorkType.equals(CUSTOM_COURSE_REVIEW))
                {
                    frag_step04.setCustomCourseReviewData(CUSTOM_COURSE_REVIEW, mLessonWorkJsonLesson, mWorkName);
                }

                fragmentToAdd = frag_step04;
                fragmentTransaction.setCustomAnimations(R.anim.down_to_center,
                        R.anim.center_to_up);
                break;
        }


        // Hiding every earlier fragment keeps only the newly added one visible in the container.
        if (fragmentList.size() > 0)
        {
            for (Fragment fragment : fragmentList)
            {
                fragmentTransaction.hide(fragment);
            }
        }
        fragmentList.add(fragmentToAdd);
        fragmentTransaction.add(R.id.step_frag_container, fragmentToAdd).commit();
    }


    /**
     * Sets the tip text view; it is only called from outside this fragment.
     */
    public void updateQueTip(String tip)
    {
        tvUpdateTip.setText(tip);
    }


    /**
     * 第一步自定义Fragment信息是否填
     */
    private boolean step01CustomFilled()
    {
        // Custom step 1 counts as filled when the item title is not empty.
        LogUtils.e("" + customFragment.getQTitle());
        return !TextUtils.isEmpty(customFragment.getQTitle());
    }


    /**
     * 第二步相关是否填写
     */
    private boolean step02Filled()
    {
        // Besides checking, this caches title, description and end time for step 4 and submission;
        // the description may be empty.
        mWorkTitle = frag_step02.getWorkTitle();
        mWorkDescription = frag_step02.getWorkDescription();
        mEndTime = frag_step02.getEndTime();
        return !(TextUtils.isEmpty(mWorkTitle) || TextUtils.isEmpty(mEndTime));
    }


    /**
     * 该步骤信息是否填写完成
     */
    private boolean checkStepFilled(int step)
    {
        // Steps not handled below pass; step 3's student choice is checked only on the final
        // click.
        boolean result = true;
        switch (step)
        {
            case 1:
                if (mWorkType.equals(CUSTOM_WORK))
                {
                    result = step01CustomFilled();
                }
                break;
            case 2:
                result = step02Filled();
                break;
        }
        return result;
    }


    /**
     * 重置步骤信息显示
     */
    private void resetStepDisplay()
    {
        // Indicators up to and including the current step are selected; mCurStep 3 selects the
        // first three.
        for (int i = 0; i < stepsDisplayList.size(); i++)
        {
            if (i < mCurStep)
            {
                stepsDisplayList.get(i).setSelected(true);
            }
            else
            {
                stepsDisplayList.get(i).setSelected(false);
            }
        }
    }


    /**
     * 移除下一个以及后续的fragment
     */
    private void removeFragment(int step)
    {
        // Reverse animation for going back.
        FragmentTransaction fragmentTransaction =
                getChildFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.up_to_center,
                R.anim.center_to_down);
        // Walks from the end so removals keep lower indices valid; with four fragments and step 2,
        // indices 3 and 2 are removed and index 1 is shown.
        for (int i = fragmentList.size() - 1; i >= step; i--)
        {
            fragmentTransaction.remove(fragmentList.get(i));
            fragmentList.remove(i);
        }
        fragmentTransaction.show(fragmentList.get(step - 1)).commit();
    }


    /**
     * 当前步骤之前的步骤可点击
     */
    private void resetStepsClickable()
    {
        // Only indicators before the current step are enabled; mCurStep 3 enables steps 1 and 2.
        for (int i = 0; i < stepsDisplayList.size(); i++)
        {
            ImageView ivStep = stepsDisplayList.get(i);
            if (i < mCurStep - 1)
            {
                ivStep.setEnabled(true);
            }
            else
            {
                ivStep.setEnabled(false);
            }
        }
    }


    /**
     * Delegates the fetch to HomeworkActivity, which delivers the result through onsetStudentList.
     */
    public void requestStudentList()
    {
        ((HomeworkActivity) getActivity()).requestStudentList();
    }


    public void onsetStudentList(StudentListJson studentListJson)
    {
        // Keeps the list for getStudentListStr and step 4, and gives step 3 the ticks kept by
        // retainStuCheckList.
        mStudentListBeans = studentListJson.getStudentList();
        frag_step03.onsetStudentList(
                mStudentListBeans, mStudentCheckList);
    }


    public void retainStuCheckList(List<Boolean> studentCheckList)
    {
        // 记录学生列表勾选情况
        mStudentCheckList = studentCheckList;
    }


    @Override
    public void onPause()
    {
        super.onPause();
        // Stops any sound still playing when the fragment is paused.
        MediaPlayerManager.stopSoundWithCompletion();
    }


    @Override
    protected void onChangeSkin(String skinName)
    {
        // Without a skin map, the default back icon and background are restored.
        SkinMapJson skinMap = SkinManager.getSkinMap();
        if (null == skinMap)
        {
            onResetSkin();
            return;
        }

        SkinManager.loadTailToIv(skinMap.getCommon().getImage()
                .getReturnX().getUp(), ivBack, R.drawable.common_return_selector);
        SkinManager.loadTailToBg(skinMap.getIndex().getImage().getBackground(),
                prlRoot, R.drawable.index_background);
    }


    @Override
    protected void onResetSkin()
    {
        ivBack.setImageResource(R.drawable.common_return_selector);
        prlRoot.setBackgroundResource(R.drawable.index_background);
    }


    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // The handler is static and its anonymous class refers to this fragment, so it is dropped
        // along with the view.
        handler = null;
    }


    /**
     * Set by the Next handler while media is still being processed; a message to it re-triggers
     * Next.
     */
    public static Handler handler = null;


    /**
     * Forwards chosen photo paths to the custom fragment only if it exists; exceptions from it
     * pass to the caller.
     */
    public void onPhotoChoosed(List<String> photoUrlList) throws Exception
    {

        if (customFragment != null)
        {
            customFragment.onPhotoesChoosed(photoUrlList);
        }

    }


    /**
     * Returns the custom fragment's current item; requires custom step 1 to have been created.
     */
    public WorkItemView.WorkBean getWorkBean()
    {
        return customFragment.getWork();
    }
}
