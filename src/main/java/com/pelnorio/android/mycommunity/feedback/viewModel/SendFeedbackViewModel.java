/*
 * Holds the feedback form's subject, body and contact, checks them whenever one changes, and sends
 * the completed form. Each on...Changed method pushes text into a PublishProcessor that
 * UserInputUtils.createProcessor built around the matching input LiveData. formValid, a
 * MediatorLiveData over those three inputs, recomputes validity with validate, which also sets or
 * clears the body error. submitFeedback validates once more and builds a SendFeedbackPayload with
 * the stored email and the session's user id. It then reports loading, success or error through
 * sendResult, always set on the main thread.
 */
package com.pelnorio.android.mycommunity.feedback.viewModel;

import android.app.Application;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.pelnorio.android.mycommunity.MyCommunityApp;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.Session;
import com.pelnorio.android.mycommunity.core.framework.BaseViewModel;
import com.pelnorio.android.mycommunity.core.framework.Resource;
import com.pelnorio.android.mycommunity.core.util.Preconditions;
import com.pelnorio.android.mycommunity.core.util.UserInputUtils;
import com.pelnorio.android.mycommunity.core.util.ValidationUtils;
import com.pelnorio.android.mycommunity.feedback.payload.SendFeedbackPayload;
import com.pelnorio.android.mycommunity.feedback.service.SendFeedbackService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

public class SendFeedbackViewModel extends BaseViewModel {

  private final Session session;

  private final MutableLiveData<String> subjectInput;
  private final PublishProcessor<String> subjectProcessor;

  private final MutableLiveData<String> bodyInput;
  private final PublishProcessor<String> bodyProcessor;

  private final MutableLiveData<String> contactInput;
  private final PublishProcessor<String> contactProcessor;

  /**
   * Holds a string resource id or null, written only by validate: the body-length message when the
   * body fails, and null once subject and body pass.
   */
  private final MutableLiveData<Integer> errorLiveData;

  /**
   * Stays null until one of the three inputs first changes. It recomputes only while it has an
   * active observer, because MediatorLiveData forwards source changes only then.
   */
  private final MediatorLiveData<Boolean> formValid;

  private final MutableLiveData<Resource<Void>> sendResult;

  private final SendFeedbackService feedbackService;

  /**
   * Set from outside through setEmail, never validated, and copied into the payload as is; it is
   * null if setEmail was never called.
   */
  private String email;

  public SendFeedbackViewModel(Application application, SendFeedbackService feedbackService) {
    super(application);
    Preconditions.checkNotNull(feedbackService, "Service can't be null");
    // The application must be MyCommunityApp for this cast; the session is kept so the user id can
    // be read at submit time.
    session = ((MyCommunityApp) application).getSession();
    this.feedbackService = feedbackService;
    subjectInput = new MutableLiveData<>();
    // onSubjectChanged pushes into this processor, never into subjectInput directly; how and when
    // values reach subjectInput depends on the processor built here, and the same holds for body
    // and contact.
    subjectProcessor = UserInputUtils.createProcessor(subjectInput);

    bodyInput = new MutableLiveData<>();
    bodyProcessor = UserInputUtils.createProcessor(bodyInput);

    errorLiveData = new MutableLiveData<>();

    contactInput = new MutableLiveData<>();
    contactProcessor = UserInputUtils.createProcessor(contactInput);


    formValid = new MediatorLiveData<>();

    // Each source observer validates with its own new value and the other two inputs' current
    // values; for example, a body change to b while the subject holds s calls validate(s, b,
    // contact).
    formValid.addSource(subjectInput, new Observer<String>() {
      @Override public void onChanged(@Nullable String s) {
        update(s);
      }

      private void update(String subject) {
        formValid.setValue(
            validate(subject, bodyInput.getValue(), contactInput.getValue()));
      }
    });

    formValid.addSource(bodyInput, new Observer<String>() {
      @Override public void onChanged(@Nullable String s) {
        update(s);
      }

      private void update(String body) {
        formValid.setValue(
            validate(subjectInput.getValue(), body, contactInput.getValue()));
      }
    });

    formValid.addSource(contactInput, new Observer<String>() {
      @Override public void onChanged(@Nullable String s) {
        update(s);
      }

      private void update(String contact) {
        formValid.setValue(
            validate(subjectInput.getValue(), bodyInput.getValue(), contact));
      }
    });

    sendResult = new MutableLiveData<>();
  }

  /**
   * Checks run subject, body, contact and stop at the first failure. A failing subject returns
   * false and leaves any earlier body error as it was. A failing body sets the length message, and
   * a passing body clears it even when the contact then fails. Because it calls setValue, it must
   * run on the main thread.
   */
  private boolean validate(@Nullable String subject, @Nullable String body, @Nullable String contact) {
    if (!ValidationUtils.isValid(subject)) {
      return false;
    }

    if (!ValidationUtils.isValidBody(body)) {
      errorLiveData.setValue(R.string.feedback_error_body_min_length);
      return false;
    }
    errorLiveData.setValue(null);

    if (!ValidationUtils.isValid(contact)) {
      return false;
    }

    return true;
  }

  public LiveData<Integer> getErrorLiveData() {
    return errorLiveData;
  }

  public LiveData<Boolean> getFormValidLiveData() {
    return formValid;
  }

  public LiveData<Resource<Void>> getSendResultLiveData() {
    return sendResult;
  }

  public void onSubjectChanged(String subject) {
    subjectProcessor.onNext(subject);
  }

  public void onBodyChanged(String body) {
    bodyProcessor.onNext(body);
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public void onContactChanged(String contact) {
    contactProcessor.onNext(contact);
  }

  public void submitFeedback() {
    String subject = subjectInput.getValue();
    String body = bodyInput.getValue();
    String contact = contactInput.getValue();

    // On failure this returns without touching sendResult, so the fragment sees no loading or
    // error state; only the body error may change as a side effect.
    if(!validate(subject, body, contact)) return;

    SendFeedbackPayload feedback = new SendFeedbackPayload();
    feedback.setSubject(subject);
    feedback.setEmail(email);
    feedback.setBody(body);
    feedback.setContact(contact);
    // The user id is read from the session when submitting, not when the view model was created.
    feedback.setUserId(session.getUserId());

    // The subscription is handed to addDisposable. The send runs on the io scheduler, and results
    // are observed on the main thread, where setValue is allowed.
    addDisposable(feedbackService.sendFeedback(feedback)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe(new Consumer<Disposable>() {
          // doOnSubscribe sits below subscribeOn, so it runs on the thread that calls subscribe,
          // here the main thread, and sets loading as soon as subscription starts.
          @Override public void accept(Disposable disposable) throws Exception {
            sendResult.setValue(Resource.<Void>loading());
          }
        })
        .subscribe(new Action() {
          @Override public void run() throws Exception {
            // Completion carries no data, so success is sent with null; the fragment treats it as
            // done and finishes.
            sendResult.setValue(Resource.success(null));
          }
        }, new Consumer<Throwable>() {
          @Override public void accept(Throwable throwable) throws Exception {
            Timber.e(throwable, "Error while sending feedback");
            // The throwable is logged and replaced by one fixed message resource, so every failure
            // shows the same text.
            sendResult.setValue(Resource.<Void>error(R.string.feedback_error_send_feedback));
          }
        }));
  }

}
