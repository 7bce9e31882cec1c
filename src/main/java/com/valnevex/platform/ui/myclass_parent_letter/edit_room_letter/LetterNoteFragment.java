/*
 * Shows a letter's editable title and custom note, plus an optional read-only standard note, and
 * checks the typed text before the host moves on. The host builds it through newInstance, which
 * puts a NoteMemory and a flag into the arguments. onCreate reads them back, and onCreateView
 * binds the views and fills them through initDataToUi. checkConditions copies the current EditText
 * text into the fragment's NoteMemory, so it needs the views to be bound, and its result tells the
 * caller whether the required fields are filled.
 */
package com.valnevex.platform.ui.myclass_parent_letter.edit_room_letter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnevex.platform.R;

public class LetterNoteFragment extends Fragment {
    /**
     * Argument keys: newInstance writes under these keys and onCreate reads under them, so the two
     * must stay paired.
     */
    public static final String NOTE_MEMORY = "MEMORY";
    public static final String HAS_STANDARD = "HAS_STANDARD";
    @BindView(R.id.view_divide) View divide;
    @BindView(R.id.et_title_note) EditText etTitleNote;
    @BindView(R.id.et_custom_note) EditText etCustomNote;
    @BindView(R.id.tv_standard_note) TextView tvStandardNote;
    @BindView(R.id.ll_root) LinearLayout llRoot;
    @BindView(R.id.ll_letter) LinearLayout llLetter;
    private NoteMemory mNoteMemoryNote;
    /**
     * When false, the standard note and divider are hidden, the custom field is enlarged, and the
     * custom note becomes required in checkConditions.
     */
    boolean hasStandardLetter;

    /**
     * Keeping the values in the arguments Bundle rather than in fields lets them come back in
     * onCreate when the system re-creates the fragment.
     */
    public static LetterNoteFragment newInstance(NoteMemory mNoteMemoryNote,boolean yes) {
        Bundle args = new Bundle();
        args.putParcelable(NOTE_MEMORY, mNoteMemoryNote);
        args.putBoolean(HAS_STANDARD, yes);
        LetterNoteFragment fragment = new LetterNoteFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mNoteMemoryNote = getArguments().getParcelable(NOTE_MEMORY);
        hasStandardLetter = getArguments().getBoolean(HAS_STANDARD);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_note, container, false);
        ButterKnife.bind(this, view);
        initDataToUi();
        return view;
    }

    private void initDataToUi() {
        // Without a standard letter the custom note is the whole content, so its hint changes and
        // its height is set to the x233 dimension; requestLayout on llLetter makes the container
        // measure again with that height.
        if (!hasStandardLetter) {
            String hint = getString(R.string.please_write_content);
            etCustomNote.setHint(hint);
            tvStandardNote.setVisibility(View.GONE);
            divide.setVisibility(View.GONE);
            // The cast holds only while etCustomNote sits directly inside a LinearLayout in
            // fragment_note.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) etCustomNote.getLayoutParams();
            layoutParams.height = (int) getResources().getDimension(R.dimen.x233);
            etCustomNote.setLayoutParams(layoutParams);
            llLetter.requestLayout();
        }

        if (mNoteMemoryNote != null) {
            String title = mNoteMemoryNote.titleNote;
            String custom = mNoteMemoryNote.customNote;
            String standard = mNoteMemoryNote.standardNote;
            etTitleNote.setText(title);
            etCustomNote.setText(custom);
            // This runs after the block above, so a non-empty standard note is made visible again
            // even when hasStandardLetter is false, while the divider stays hidden.
            if (!TextUtils.isEmpty(standard)) {
                tvStandardNote.setVisibility(View.VISIBLE);
                tvStandardNote.setText(standard);
            } else {
                tvStandardNote.setVisibility(View.GONE);
            }
        }
        // A touch on the root area hides the keyboard; returning false leaves the event
        // unconsumed, so normal touch handling still goes on.
        llRoot.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                return false;
            }
        });
    }

    /**
     * The text is stored before validating, so the note keeps the input even when false is
     * returned. Example: title "Trip" and empty custom text gives true with a standard letter, but
     * a toast and false without one.
     */
    public boolean checkConditions() {
        mNoteMemoryNote.titleNote = etTitleNote.getText().toString();
        mNoteMemoryNote.customNote = etCustomNote.getText().toString();

        if (TextUtils.isEmpty(mNoteMemoryNote.titleNote)) {
            String titleMsg = getString(R.string.title_could_not_be_empty);
            Toast.makeText(getContext(), titleMsg, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!hasStandardLetter && TextUtils.isEmpty(mNoteMemoryNote.customNote)) {
            String s = getString(R.string.you_should_fill_content);
            Toast.makeText(getContext(), s, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Debug log of the values last stored by checkConditions.
        Log.d("TAG", "onDestroyView: ---> title:" + mNoteMemoryNote.titleNote + " , custom:" + mNoteMemoryNote.customNote);
    }
}
