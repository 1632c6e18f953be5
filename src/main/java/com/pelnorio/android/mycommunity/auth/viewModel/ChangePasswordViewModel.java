/*
 * Collects a password change form and validates it field by field. It then sends two calls in
 * order, answering the chosen secret question and then changing the password, both with a "Bearer
 * " prefixed token. Each field's problem is published as a string resource id in its own LiveData,
 * where null means no error, and request progress goes out as a Resource in loading, success or
 * error form. The secret question list is loaded separately, and the choice stored by
 * selectSecretQuestion is what validation checks and the answer request uses. Each subscription is
 * handed to addDisposable.
 */
package com.pelnorio.android.mycommunity.auth.viewModel;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.auth.payload.AnswerRequestPayload;
import com.pelnorio.android.mycommunity.auth.payload.ChangePasswordRequestPayload;
import com.pelnorio.android.mycommunity.auth.payload.SecretQuestionPayload;
import com.pelnorio.android.mycommunity.auth.service.ChangePasswordService;
import com.pelnorio.android.mycommunity.core.framework.BaseViewModel;
import com.pelnorio.android.mycommunity.core.framework.Resource;
import com.pelnorio.android.mycommunity.core.util.Preconditions;
import com.pelnorio.android.mycommunity.core.util.ValidationUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import timber.log.Timber;

public class ChangePasswordViewModel extends BaseViewModel {

  /**
   * Error LiveData hold string resource ids, and validation sets null to clear a field once it
   * passes.
   */
  private final MutableLiveData<Integer> currentPasswordError;

  private final MutableLiveData<Integer> newPasswordError;

  private final MutableLiveData<Integer> confirmPasswordError;

  /**
   * True when validation finds no question chosen, false once one is.
   */
  private final MutableLiveData<Boolean> secretQuestionMissing;

  /**
   * Carries no data on success, which is published as Resource.success(null).
   */
  private final MutableLiveData<Resource<Void>> changePasswordResult;

  private final MutableLiveData<Resource<List<SecretQuestionPayload>>> secretQuestionsResult;

  /**
   * Holds the chosen question, whose id changePassword reads after validation has confirmed it is
   * set.
   */
  private final MutableLiveData<SecretQuestionPayload> selectedSecretQuestion;

  private final MutableLiveData<Integer> answerError;

  private final ChangePasswordService changePasswordService;

  /**
   * The form fills these plain fields through the setters, and they are read only when
   * changePassword runs validation.
   */
  private String currentPassword;

  private String newPassword;

  private String confirmPassword;

  private String secretAnswer;

  public ChangePasswordViewModel(Application application, ChangePasswordService changePasswordService) {
    super(application);

    Preconditions.checkNotNull(changePasswordService, "Service can't  be null");
    this.changePasswordService = changePasswordService;

    currentPasswordError = new MutableLiveData<>();

    newPasswordError = new MutableLiveData<>();

    confirmPasswordError = new MutableLiveData<>();

    secretQuestionMissing = new MutableLiveData<>();

    changePasswordResult = new MutableLiveData<>();

    secretQuestionsResult = new MutableLiveData<>();

    selectedSecretQuestion = new MutableLiveData<>();

    answerError = new MutableLiveData<>();
  }

  public LiveData<Integer> getCurrentPasswordError() {
    return currentPasswordError;
  }

  public LiveData<Integer> getNewPasswordError() {
    return newPasswordError;
  }

  public LiveData<Integer> getConfirmPasswordError() {
    return confirmPasswordError;
  }

  public MutableLiveData<Boolean> getSecretQuestionMissing() {
    return secretQuestionMissing;
  }

  public MutableLiveData<Integer> getAnswerError() {
    return answerError;
  }

  public LiveData<Resource<Void>> getChangePasswordResult() {
    return changePasswordResult;
  }

  public LiveData<Resource<List<SecretQuestionPayload>>> getSecretQuestionsResult() {
    return secretQuestionsResult;
  }

  public LiveData<SecretQuestionPayload> getSelectedSecretQuestion() {
    return selectedSecretQuestion;
  }

  public void setCurrentPassword(String currentPassword) {
    this.currentPassword = currentPassword;
  }

  public void setNewPassword(String newPassword) {
    this.newPassword = newPassword;
  }

  public String getNewPassword() {
    return newPassword;
  }

  public void setConfirmPassword(String confirmPassword) {
    this.confirmPassword = confirmPassword;
  }

  public void setSecretAnswer(String secretAnswer) {
    this.secretAnswer = secretAnswer;
  }

  /**
   * Performs a change in the user's password.
   *
   * @param accessToken the access token.
   */
  public void changePassword(String accessToken) {
    Preconditions.checkNotNull(accessToken, "Access Token can't be null");

    // Validation stops at the first failing field, so only that field's error is set, and fields
    // after it keep whatever error they showed before.
    if (!validateInput()) {
      return;
    }

    ChangePasswordRequestPayload changePasswordRequest = new ChangePasswordRequestPayload();
    changePasswordRequest.setCurrentPassword(currentPassword);
    changePasswordRequest.setNewPassword(newPassword);
    changePasswordRequest.setConfirmPassword(confirmPassword);

    AnswerRequestPayload answerRequest = new AnswerRequestPayload();
    answerRequest.setAnswer(secretAnswer);
    // getValue is non-null here because validateInput already returned false when no question was
    // chosen.
    answerRequest.setQuestionId(selectedSecretQuestion.getValue().getId());

    String token = "Bearer " + accessToken;
    // andThen subscribes to the change request only after the answer call completes, so a failed
    // answer skips the change and reaches the error consumer. Both calls run on the io scheduler
    // and report back on the main thread for setValue.
    Disposable disposable = changePasswordService.answerSecretQuestion(answerRequest, token)
      .andThen(changePasswordService.changePassword(changePasswordRequest, token))
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .doOnSubscribe(new Consumer<Disposable>() {
        @Override
        public void accept(Disposable disposable) throws Exception {
          // Placed after observeOn, this runs at subscription on the caller's thread, so setValue
          // here needs changePassword to be called from the main thread.
          changePasswordResult.setValue(Resource.loading());
        }
      })
      .subscribe(new Action() {
        @Override
        public void run() throws Exception {
          changePasswordResult.setValue(Resource.success(null));
        }
      }, new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) throws Exception {
          Timber.e(throwable, "Couldn't change the password");
          // The cause goes only to the log, and observers get the same resource id whichever call
          // failed.
          changePasswordResult.setValue(Resource.error(R.string.change_password_failed));
        }
      });

    addDisposable(disposable);
  }

  /**
   * Gets the list of possible secret questions.
   *
   * @param accessToken the access token.
   */
  public void loadSecretQuestions(String accessToken) {
    Preconditions.checkNotNull(accessToken, "Access Token can't be null");

    // Same token format and thread handling as changePassword, but a single call that emits the
    // question list.
    Disposable disposable = changePasswordService.getSecretQuestions("Bearer " + accessToken)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .doOnSubscribe(new Consumer<Disposable>() {
        @Override
        public void accept(Disposable disposable) throws Exception {
          secretQuestionsResult.setValue(Resource.loading());
        }
      })
      .subscribe(new Consumer<List<SecretQuestionPayload>>() {
        @Override
        public void accept(List<SecretQuestionPayload> secretQuestionPayloads) throws Exception {
          // The list is passed on unchanged, and an empty list still counts as success.
          secretQuestionsResult.setValue(Resource.success(secretQuestionPayloads));
        }
      }, new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) throws Exception {
          Timber.e(throwable, "Couldn't get secret questions");
          secretQuestionsResult.setValue(Resource.error(R.string.secret_questions_failed));
        }
      });

    addDisposable(disposable);
  }

  /**
   * Stores the user selected option for the secret question.
   *
   * @param secretQuestion the selected secret question.
   */
  public void selectSecretQuestion(SecretQuestionPayload secretQuestion) {
    // Replaces any earlier choice, and as a setValue call it must run on the main thread.
    this.selectedSecretQuestion.setValue(secretQuestion);
  }

  /**
   * Performs a full validation of the input data before doing a request to change the password.
   *
   * @return {@code true} if the data is valid.
   */
  private boolean validateInput() {
    if (!ValidationUtils.isNotEmpty(currentPassword)) {
      currentPasswordError.setValue(R.string.current_password_empty);
      return false;
    }
    currentPasswordError.setValue(null);

    // A failed check is split by emptiness: "" gives new_password_empty, while a non-empty string
    // that fails isValidPassword gives new_password_invalid.
    if (!ValidationUtils.isValidPassword(newPassword)) {
      if (!ValidationUtils.isNotEmpty(newPassword)) {
        newPasswordError.setValue(R.string.new_password_empty);
      } else {
        newPasswordError.setValue(R.string.new_password_invalid);
      }
      return false;
    }

    newPasswordError.setValue(null);

    // A null confirmPassword compares unequal here and counts as a mismatch.
    if (!newPassword.equals(confirmPassword)) {
      confirmPasswordError.setValue(R.string.confirm_password_mismatch);
      return false;
    }

    confirmPasswordError.setValue(null);

    // Checked after the password fields, so a missing question is reported only once all three
    // pass.
    if (selectedSecretQuestion.getValue() == null) {
      secretQuestionMissing.setValue(true);
      return false;
    }

    secretQuestionMissing.setValue(false);

    if (!ValidationUtils.isNotEmpty(secretAnswer)) {
      answerError.setValue(R.string.secret_answer_empty);
      return false;
    }

    answerError.setValue(null);
    return true;
  }
}
