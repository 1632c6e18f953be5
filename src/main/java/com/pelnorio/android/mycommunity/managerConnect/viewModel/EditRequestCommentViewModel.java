/*
 * Holds the editable text of one request comment and saves it to the server. The first setComment
 * call seeds the text LiveData, which the layout writes back into through getText. saveEnabled is
 * derived from that text. save sends only the text, keyed "text", for the comment's remote id, and
 * reports loading, then success or a generic error, through result. setComment has to run before
 * save, because save reads the comment's remote id.
 */
package com.pelnorio.android.mycommunity.managerConnect.viewModel;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.framework.BaseViewModel;
import com.pelnorio.android.mycommunity.core.framework.Resource;
import com.pelnorio.android.mycommunity.data.entity.RequestComment;
import com.pelnorio.android.mycommunity.managerConnect.RequestService;

import java.util.Collections;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The edited text of a request comment (written back by the layout), saved to the server.
 */
public class EditRequestCommentViewModel extends BaseViewModel {

    private final RequestService service;
    private final MutableLiveData<String> text = new MutableLiveData<>();
    /**
     * Save is enabled only for text that is non-blank once trimmed, so "  " gives false and " a "
     * gives true.
     */
    private final LiveData<Boolean> saveEnabled = Transformations.map(text, value -> value != null && !value.trim().isEmpty());
    private final MutableLiveData<Resource<Void>> result = new MutableLiveData<>();
    private RequestComment comment;

    public EditRequestCommentViewModel(Application application, RequestService service) {
        super(application);
        this.service = service;
    }

    public void setComment(RequestComment comment) {
        // Only the first call seeds the text, so setting the comment again later does not
        // overwrite what the user has already typed.
        if (this.comment == null) {
            text.setValue(comment.getText());
        }
        this.comment = comment;
    }

    public void save() {
        result.setValue(Resource.loading());
        // The update runs on the io scheduler and reports on the main thread. Its subscription is
        // handed to the base class through addDisposable.
        addDisposable(service.updateComment(comment.getRemoteId(), Collections.singletonMap("text", text.getValue()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> result.setValue(Resource.success(null)),
                        throwable -> result.setValue(Resource.error(R.string.error_message_generic))));
    }

    public MutableLiveData<String> getText() {
        return text;
    }

    public LiveData<Boolean> getSaveEnabled() {
        return saveEnabled;
    }

    public LiveData<Resource<Void>> getResult() {
        return result;
    }
}
