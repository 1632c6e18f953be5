/*
 * Requests the user's profile and the language list together and shows the languages once both
 * arrive, keeping the profile's language code so the matching row is marked. A tap sends the
 * chosen code as a one-field profile update. Only when that succeeds are the default Locale and
 * the application's resource configuration switched, and the activity finished. A failed load or
 * update shows an error and leaves the screen as it was.
 */
package com.pelnorio.android.mycommunity.userProfile.fragment;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnorio.android.mycommunity.BR;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.adapter.SimpleBindingRecyclerViewAdapter;
import com.pelnorio.android.mycommunity.core.framework.BaseFragment;
import com.pelnorio.android.mycommunity.core.framework.SupervisingController;
import com.pelnorio.android.mycommunity.core.framework.ViewModel;
import com.pelnorio.android.mycommunity.core.retrofit.ServiceFactory;
import com.pelnorio.android.mycommunity.core.util.LegacyContract;
import com.pelnorio.android.mycommunity.data.entity.Language;
import com.pelnorio.android.mycommunity.data.repository.UserProfileRepository.UserProfileService;
import com.pelnorio.android.mycommunity.databinding.FragmentChangeLanguageBinding;
import com.pelnorio.android.mycommunity.databinding.ListItemLanguageBinding;

import java.util.Collections;
import java.util.Locale;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The languages from the server with the user's own marked; the one chosen becomes the user's
 * language and the app's locale, and the screen closes.
 */
public class ChangeLanguageFragment extends BaseFragment {

    /**
     * Created once per fragment instance through ServiceFactory. Both the initial load and the
     * update go through it.
     */
    private final UserProfileService service = ServiceFactory.create(UserProfileService.class);
    /**
     * Null until the zip completes. While it is null, no row is marked, because equals(null) is
     * false.
     */
    private String current;
    private final SimpleBindingRecyclerViewAdapter<Language> adapter = new SimpleBindingRecyclerViewAdapter<Language>(BR.language, R.layout.list_item_language) {
        // A row is marked only when its code and current are equal strings. The mark is set before
        // super binds the item.
        @Override
        protected void bindItem(BindingViewHolder holder, View view, Language language) {
            ((ListItemLanguageBinding) holder.getBinding()).setSelected(language.getCode().equals(current));
            super.bindItem(holder, view, language);
        }
    };

    @Override
    protected void setupViews(View view) {
        RecyclerView list = ((FragmentChangeLanguageBinding) binding).recyclerView;
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(adapter);
        adapter.setOnItemClickListener((v, language) -> choose(language));
        // zip emits only after both requests succeed and fails if either fails. The zipper writes
        // current before the list reaches setItems on the main thread, so rows are bound after the
        // mark is known.
        Single.zip(service.getUserProfile(getSession().getUserId()), service.getLanguages(), (profile, languages) -> {
            // The profile itself is dropped. Only its language code is kept.
            current = profile.getLanguage();
            return languages;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(adapter::setItems, e -> showError(R.string.error_load));
    }

    /**
     * The request body holds only the "language" key, mapped to the chosen code. The list's mark
     * is not changed while the request is in flight.
     */
    private void choose(Language language) {
        service.updateUserProfile(getSession().getUserId(), Collections.singletonMap("language", language.getCode()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(profile -> {
                    // The server's code becomes the Locale language as is, so it has to be a code
                    // Locale understands.
                    Locale locale = new Locale(language.getCode());
                    Locale.setDefault(locale);
                    // Applies the locale to the application's Resources configuration in place,
                    // after it has been made the JVM default.
                    Resources resources = requireActivity().getApplication().getResources();
                    Configuration configuration = resources.getConfiguration();
                    configuration.setLocale(locale);
                    resources.updateConfiguration(configuration, resources.getDisplayMetrics());
                    // The screen closes only after the server accepted the change. A failed update
                    // shows an error, keeps the old locale and leaves the user here.
                    requireActivity().finish();
                }, e -> showError(R.string.error_message_generic));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_change_language;
    }

    @Override
    protected SupervisingController createSupervisingController() {
        return new LegacyContract.Controller();
    }

    @Override
    protected ViewModel createViewModel() {
        return new LegacyContract.ViewModel();
    }

    @Override
    protected void onBindingCreated(ViewDataBinding binding) {
    }
}
