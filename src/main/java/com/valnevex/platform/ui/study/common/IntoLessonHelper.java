/*
 * Maps the lesson type stored on the selected lesson to the activity that plays it, and launches
 * that activity from the given fragment. Every launch gets the full lesson list and the selected
 * position, so the opened screen can read more than the one lesson. Some types open only after a
 * record-audio permission check passes. Some types are started for a result, so the hosting
 * fragment receives a callback when they finish. The overload that takes a part simply unwraps
 * that part's lesson list and delegates.
 */
package com.valnevex.platform.ui.study.common;

import android.Manifest;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.valnevex.platform.Constant;
import com.valnevex.platform.bean.study.LessonInfoJson;
import com.valnevex.platform.ui.certificate.CompletionCertificateActivity;
import com.valnevex.platform.ui.english_point_reading.PointReadingActivity;
import com.valnevex.platform.ui.english_point_reading.vertical_screen.VerticalPointReadingActivity;
import com.valnevex.platform.ui.english_point_reading_study.StudyPointReadingActivity;
import com.valnevex.platform.ui.english_point_reading_study.vertical_screen.VerticalStudyPointReadingActivity;
import com.valnevex.platform.ui.game.GameActivity;
import com.valnevex.platform.ui.main.MainActivity;
import com.valnevex.platform.ui.study_ai.StudyAIActivity;
import com.valnevex.platform.ui.study_evaluation.EvaluationActivity;
import com.valnevex.platform.ui.study_exercise.ExerciseActivity;
import com.valnevex.platform.ui.study_listen.ListenActivity;
import com.valnevex.platform.ui.study_picture.PictureActivity;
import com.valnevex.platform.ui.study_read.ReadActivity;
import com.valnevex.platform.ui.study_speak.SpeakActivity;
import com.valnevex.platform.ui.study_video.VideoActivity;
import com.valnevex.platform.ui.study_words.WordsActivity;

import java.util.List;

public class IntoLessonHelper {

    /**
     * position must be a valid index into lessonListBeans; the list is read there before any
     * check, so an out-of-range position throws. fragment supplies both the launch context and the
     * caller that receives results.
     */
    public static void intoLesson(List<LessonInfoJson.UnitListBean.PartListBean.LessonListBean> lessonListBeans,
                                  int position, Fragment fragment) {
        int lessonType = lessonListBeans.get(position).getType();
        Log.d("TAG", "intoLesson: ---> lessonType:" + lessonType);
        // Built once and shared by the three branches below that need the microphone (types 6, 7
        // and 13).
        String[] needPermission = {Manifest.permission.RECORD_AUDIO};

        // A type with no matching case launches nothing and returns silently.
        switch (lessonType) {
            case 1:
                // Types 1 to 7 use startActivityForResult with request code 3000, so the
                // fragment's onActivityResult sees 3000 when these screens close. Types 8 and
                // above use plain startActivity and produce no result callback.
                fragment.startActivityForResult(ExerciseActivity.getStartIntent(fragment.getContext(),
                        lessonListBeans, position), 3000);
                break;

            case 2:
                fragment.startActivityForResult(ListenActivity.getStartIntent(fragment.getContext(),
                        lessonListBeans, position), 3000);
                break;

            case 3:
                fragment.startActivityForResult(ReadActivity.getStartIntent(fragment.getContext(),
                        lessonListBeans, position), 3000);
                break;

            case 4:
                fragment.startActivityForResult(SpeakActivity.getStartIntent(fragment.getContext(),
                        lessonListBeans, position), 3000);
                break;

            case 5:
                fragment.startActivityForResult(VideoActivity.getStartIntent(fragment.getContext(),
                        lessonListBeans, position), 3000);
                break;

            case 6:
                // The launch happens only when applyPermission returns true; on false this method
                // does nothing further.
                if (MainActivity.applyPermission(fragment.getContext(), MainActivity.PUI_TITLE_RECORD,
                        MainActivity.PUI_CONTENT_RECORD, needPermission)) {
                    // Constant.WORD_PIC is global static state. It is reset only on this path,
                    // after the permission check passes and before the words screen opens.
                    Constant.WORD_PIC = "";
                    fragment.startActivityForResult(WordsActivity.getStartIntent(fragment.getContext(),
                            lessonListBeans, position), 3000);
                }
                break;

            case 7:
                if (MainActivity.applyPermission(fragment.getContext(), MainActivity.PUI_TITLE_RECORD,
                        MainActivity.PUI_CONTENT_RECORD, needPermission)) {
                    fragment.startActivityForResult(PictureActivity.getStartIntent(fragment.getContext(),
                            lessonListBeans, position), 3000);
                }
                break;

            case 8:
                fragment.startActivity(EvaluationActivity.getStartIntent(fragment.getContext(),
                        lessonListBeans, position));
                break;

            case 9:
                fragment.startActivity(CompletionCertificateActivity.getStartIntent(fragment.getContext(),
                        lessonListBeans, position));
                break;

            case 10:
                // Direction 0 selects the landscape point-reading screen; any other value,
                // including unexpected ones, selects the vertical variant.
                if (lessonListBeans.get(position).getDirection() == 0){
                    fragment.startActivity(PointReadingActivity.getStartIntent(fragment.getContext(),
                            lessonListBeans, position));
                }else {
                    fragment.startActivity(VerticalPointReadingActivity.getStartIntent(fragment.getContext(),
                            lessonListBeans, position));
                }
                break;

            case 11:
                fragment.startActivity(GameActivity.getStartIntent(fragment.getContext(),
                        lessonListBeans, position));
                break;

            case 13:
                if (MainActivity.applyPermission(fragment.getContext(), MainActivity.PUI_TITLE_RECORD,
                        MainActivity.PUI_CONTENT_RECORD, needPermission)) {
                    // Unlike the other branches, this one also passes the lesson's video time as a
                    // separate argument.
                    fragment.startActivity(StudyAIActivity.getStartIntent(fragment.getContext(), lessonListBeans,
                            position, lessonListBeans.get(position).getVideoTime()));
                }
                break;

            case 14:
                // Same direction rule as type 10: 0 gives the standard screen, anything else the
                // vertical one.
                if (lessonListBeans.get(position).getDirection() == 0){
                    fragment.startActivity(StudyPointReadingActivity.getStartIntent(fragment.getContext(),
                            lessonListBeans, position));
                }else {
                    fragment.startActivity(VerticalStudyPointReadingActivity.getStartIntent(fragment.getContext(),
                            lessonListBeans, position));
                }
                break;
        }
    }

    /**
     * Equivalent to passing part.getLessonList() directly, so position indexes that part's
     * lessons.
     */
    public static void intoLesson(LessonInfoJson.UnitListBean.PartListBean part, int position, Fragment fragment) {
        intoLesson(part.getLessonList(), position, fragment);
    }
}
