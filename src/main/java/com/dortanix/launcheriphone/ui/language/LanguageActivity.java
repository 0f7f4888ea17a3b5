/*
 * Lists six selectable languages, pre-selects the one matching the device locale and moves it to
 * the top, then tracks the current choice in currentLanguage as the adapter reports selections
 * through LanguageSelectListener. The back control appears only when the screen was opened with
 * key_first set to false. Both the back and done controls get a LanguageClickListener, told apart
 * by its second argument.
 */
package com.dortanix.launcheriphone.ui.language;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;

import com.dortanix.launcheriphone.R;
import com.dortanix.launcheriphone.core.nativenew.ViewNative;

import languages.LanguageAdapter;
import languages.LanguageClickListener;
import languages.LanguageItem;
import languages.LanguageSelectListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LanguageActivity extends BaseActivity implements LanguageSelectListener {
    public static final int DEFAULT_FLAG = 0;
    public RecyclerView recyclerView;
    public LanguageAdapter languageAdapter;
    /**
     * Code of the selected language, overwritten in onCreate and by every onLanguageSelected call.
     */
    public String currentLanguage = "en";
    public List<LanguageItem> languages = new ArrayList<>();
    public boolean firstRun = true;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_language);

        // Any failure reading the extra leaves firstRun at its default of true, which keeps the
        // back control hidden.
        try {
            firstRun = getIntent().getBooleanExtra("key_first", true);
        } catch (Exception e) {

        }

        if (!firstRun) {
            View actionBack = findViewById(R.id.action_back);
            actionBack.setVisibility(View.VISIBLE);
            actionBack.setOnClickListener(new LanguageClickListener(this, 0));
        }


        ((ViewNative) findViewById(R.id.includeNative)).setActivity(this);
        recyclerView = findViewById(R.id.recyclerView);
        View tvDone = findViewById(R.id.tvtDone);
        tvDone.setOnClickListener(new LanguageClickListener(this, 1)); // TvDone Click

        LanguageItem languageItemEn = new LanguageItem("en", getString(R.string.english), R.drawable.ic_language_en, false);
        LanguageItem languageItemEs = new LanguageItem("es", getString(R.string.spain), R.drawable.ic_language_es, false);
        LanguageItem languageItemVi = new LanguageItem("vi", getString(R.string.vietnam), R.drawable.ic_language_vi, false);
        LanguageItem languageItemPt = new LanguageItem("pt", getString(R.string.portugal), R.drawable.ic_language_pt, false);
        LanguageItem languageItemIt = new LanguageItem("it", getString(R.string.italy), R.drawable.ic_language_it, false);
        LanguageItem languageItemIndia = new LanguageItem("hi", getString(R.string.hindi), R.drawable.ic_language_in, false);
        languages.add(languageItemEn);
        languages.add(languageItemEs);
        languages.add(languageItemVi);
        languages.add(languageItemPt);
        languages.add(languageItemIt);
        languages.add(languageItemIndia);
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = getResources().getConfiguration().locale;
        }
        LanguageItem currentItem = null;
        for (LanguageItem lang : languages) {
            // Substring match on the locale's language code, and the first hit in list order wins:
            // a pt_BR device gives "pt" and picks the pt item, while "fr" matches nothing.
            if (locale.getLanguage().contains(lang.code)) {
                currentItem = lang;
                break;
            }
        }
        // A match is moved to index 0, so pt gives the order pt, en, es, vi, it, hi; with no match
        // the list keeps its order and English, already at index 0, is selected.
        if (currentItem != null) {
            languages.remove(currentItem);
            languages.add(0, currentItem);
        } else {
            currentItem = languages.get(0);
        }
        // Every item was built unselected, so this is the only selected entry the adapter
        // receives.
        currentItem.selected = true;
        currentLanguage = currentItem.code;
        languageAdapter = new LanguageAdapter(this, languages, this);
        // Lets the RecyclerView skip re-measuring itself when adapter contents change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(languageAdapter);
    }

    @Override
    public void onLanguageSelected(String code) {
        currentLanguage = code;
    }

}
