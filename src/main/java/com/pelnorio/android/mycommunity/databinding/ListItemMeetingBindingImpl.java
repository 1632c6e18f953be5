/*
 * Binds one Meeting into a single TextView as one formatted line. A call to setMeeting or
 * setVariable stores the meeting and calls invalidateAll, which marks the row dirty and asks for a
 * rebind. executeBindings later clears the mark and writes the title, the medium-style date and
 * the location through the meeting_item string. Only bit 0x1 of mDirtyFlags is ever set, so any
 * change redraws the whole line.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.pelnorio.android.mycommunity.BR;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.util.DateUtils;
import com.pelnorio.android.mycommunity.data.entity.Meeting;

import java.text.DateFormat;

/**
 * A meeting row: its title, then its date and place.
 */
public class ListItemMeetingBindingImpl extends ListItemMeetingBinding {
    private final TextView textView;

    public ListItemMeetingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings is asked for a one-slot array with no included layouts and no id map; slot 0
        // becomes the row's TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private ListItemMeetingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        textView = (TextView) bindings[0];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.meeting == variableId) {
            setMeeting((Meeting) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setMeeting(Meeting meeting) {
        this.mMeeting = meeting;
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the model is read, so a setMeeting that lands during
            // binding marks the row dirty again and gets its own pass.
            mDirtyFlags = 0;
        }
        // With no meeting, the text is left as it was last bound rather than cleared.
        if (mMeeting == null) {
            return;
        }
        textView.setText(textView.getResources().getString(R.string.meeting_item, mMeeting.getTitle(),
                DateUtils.formatDate(mMeeting.getDate(), DateFormat.MEDIUM), mMeeting.getLocation()));
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces that with 0x1 before any
     * binding runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
