/*
 * Shows six language buttons, highlights the one matching the Language held in the model's
 * districtList field, and sends a click on any button to the model's onItemClick with that
 * button's Language. The inherited authorView, bodyView, dateView, sourceView, summaryView and
 * titleView act as the English, Hindi, Telugu, Tamil, Kannada and Gujarati buttons, as the
 * callbacks and colours in executeBindings show. setModel and changes to the model or its field
 * set dirty bits 0x2 and 0x1, and 0x4 marks a full rebind. executeBindings clears the bits under
 * the lock, restyles all six buttons when any bit is set, and attaches the click listeners only on
 * a full rebind.
 */
package app.binding;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import carbon.widget.RelativeLayout;

import com.braletor.app.R;
import com.braletor.app.callback.ClickListener;
import app.cards.DistrictSearchViewModel;
import app.model2.Language;

public class LanguageSelectionBinding extends ArticleDetailBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views found only by id fill slots 7 to 16 of the 17-slot array, after the root in slot 0
        // and the six text views in slots 1 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card, 7);
        sViewsWithIds.put(R.id.image, 8);
        sViewsWithIds.put(R.id.title_english, 9);
        sViewsWithIds.put(R.id.title_hindi, 10);
        sViewsWithIds.put(R.id.buttons, 11);
        sViewsWithIds.put(R.id.buttons_2, 12);
        sViewsWithIds.put(R.id.buttons_3, 13);
        sViewsWithIds.put(R.id.line2_english, 14);
        sViewsWithIds.put(R.id.line2_hindi, 15);
        sViewsWithIds.put(R.id.swipe_up, 16);
    }

    /**
     * Root FrameLayout from slot 0, kept so its tag can be cleared.
     */
    private final FrameLayout mboundView0;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback1;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;

    public LanguageSelectionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private LanguageSelectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable slots: 0 for the districtList field and 1 for the model.
        super(bindingComponent, root, 2
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (LinearLayout) bindings[11]
                , (LinearLayout) bindings[12]
                , (LinearLayout) bindings[13]
                , (RelativeLayout) bindings[7]
                , (ImageView) bindings[8]
                , (TextView) bindings[14]
                , (TextView) bindings[15]
                , (TextView) bindings[16]
                , (TextView) bindings[9]
                , (TextView) bindings[10]
        );
        this.authorView.setTag(null);
        this.bodyView.setTag(null);
        this.dateView.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.sourceView.setTag(null);
        this.summaryView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Each ClickListener carries the source id that onClick maps to a language: 1 English, 2
        // Hindi, 3 Telugu, 4 Tamil, 5 Kannada and 6 Gujarati.
        this.mCallback2 = new ClickListener(this, 2);
        this.mCallback5 = new ClickListener(this, 5);
        this.mCallback3 = new ClickListener(this, 3);
        this.mCallback6 = new ClickListener(this, 6);
        this.mCallback4 = new ClickListener(this, 4);
        this.mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone works as a full rebind because it is inside 0x7, the only mask used for
            // the styles, and it also attaches the click listeners.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the districtList field registered in executeBindings and slot 1 is the model
        // registered in setModel. The raw cast feeds onChangeLanguage's ObservableField of
        // Language.
        switch (localFieldId) {
            case 0 :
                return onChangeLanguage((ObservableField) object, fieldId);
            case 1 :
                return onChangeModel((DistrictSearchViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 marks the field dirty with bit 0x1; other ids return false.
     */
    private boolean onChangeLanguage(ObservableField<Language> Language, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * The same rule for the model itself, using bit 0x2.
     */
    private boolean onChangeModel(DistrictSearchViewModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Registers the model in slot 1, stores it, marks 0x2, announces variable 1 and requests a
     * rebind. Bit 0x4 stays clear, so only the styles are recomputed and the listeners stay as
     * they are.
     */
    public void setModel(DistrictSearchViewModel Model) {
        updateRegistration(1, Model);
        this.model = Model;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        boolean modelJavaLangObjectNull = false;
        switch (sourceId) {
            case 1: {
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.onItemClick(Language.ENGLISH);
                }
                break;
            }
            case 2: {
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.onItemClick(Language.HINDI);
                }
                break;
            }
            case 3: {
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.onItemClick(Language.TELUGU);
                }
                break;
            }
            case 4: {
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.onItemClick(Language.TAMIL);
                }
                break;
            }
            case 5: {
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.onItemClick(Language.KANNADA);
                }
                break;
            }
            case 6: {
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.onItemClick(Language.GUJARATI);
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the bits in one locked step, so a change made during this pass
        // schedules another pass instead of being dropped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DistrictSearchViewModel model1 = model;
        Drawable englishBackground = null;
        Drawable hindiBackground = null;
        Drawable teluguBackground = null;
        Drawable tamilBackground = null;
        Drawable kannadaBackground = null;
        Drawable gujaratiBackground = null;
        int englishTextColor = 0;
        int hindiTextColor = 0;
        int teluguTextColor = 0;
        int tamilTextColor = 0;
        int kannadaTextColor = 0;
        int gujaratiTextColor = 0;
        // The six constants are read into locals once per pass and compared below by reference
        // with the current value.
        Language languageTAMIL = Language.TAMIL;
        Language languageTELUGU = Language.TELUGU;
        Language languageHINDI = Language.HINDI;
        Language languageKANNADA = Language.KANNADA;
        Language languageGUJARATI = Language.GUJARATI;
        Language languageENGLISH = Language.ENGLISH;

        // Any of the three bits restyles all six buttons, since every style depends on the same
        // value. Example: after setModel only 0x2 is set, 0x2 & 0x7 is non-zero, so this block
        // runs while the listener block at the end is skipped.
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableField<Language> language = null;
            if (model1 != null) {
                language = model1.districtList;
            }
            // Repeating the registration on each pass moves slot 0 to the districtList field of
            // whichever model is current, so a later change to that field reaches
            // onChangeLanguage.
            updateRegistration(0, language);

            // Stays null when there is no model, no field or no value, and then every comparison
            // below is false and all six buttons are drawn unselected.
            Language languageDistrictList = null;
            if (language != null) {
                languageDistrictList = language.get();
            }

            // Each test compares references, so a button is selected only when the field holds
            // that same constant object.
            boolean languageLanguageTAMILLanguageLanguageTAMILEquals = (languageDistrictList == languageTAMIL);
            boolean languageLanguageTELUGUEquals = (languageDistrictList == languageTELUGU);
            boolean languageLanguageHINDIEquals = (languageDistrictList == languageHINDI);
            boolean languageLanguageKANNADAEquals = (languageDistrictList == languageKANNADA);
            boolean languageLanguageGUJARATIEquals = (languageDistrictList == languageGUJARATI);
            boolean languageLanguageENGLISHequals = (languageDistrictList == languageENGLISH);
            if ((dirtyFlags & 0x7L) != 0) {
                if (languageLanguageTAMILLanguageLanguageTAMILEquals) {
                    dirtyFlags |= 0x100000L;
                    dirtyFlags |= 0x4000000L;
                }
                else {
                    dirtyFlags |= 0x80000L;
                    dirtyFlags |= 0x2000000L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (languageLanguageTELUGUEquals) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (languageLanguageHINDIEquals) {
                    dirtyFlags |= 0x10000L;
                    dirtyFlags |= 0x1000000L;
                }
                else {
                    dirtyFlags |= 0x8000L;
                    dirtyFlags |= 0x800000L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (languageLanguageKANNADAEquals) {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x4000L;
                }
                else {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x2000L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (languageLanguageGUJARATIEquals) {
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x40000L;
                }
                else {
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x20000L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (languageLanguageENGLISHequals) {
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x400000L;
                }
                else {
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x200000L;
                }
            }

            // The selected language's button gets the pressed background and white text
            tamilBackground = languageLanguageTAMILLanguageLanguageTAMILEquals
                    ? AppCompatResources.getDrawable(sourceView.getContext(), R.drawable.language_selection_bg_right_pressed)
                    : AppCompatResources.getDrawable(sourceView.getContext(), R.drawable.language_selection_bg_right);
            tamilTextColor = languageLanguageTAMILLanguageLanguageTAMILEquals
                    ? getColorFromResource(sourceView, R.color.white)
                    : getColorFromResource(sourceView, R.color.darkBlue);
            teluguTextColor = languageLanguageTELUGUEquals
                    ? getColorFromResource(dateView, R.color.white)
                    : getColorFromResource(dateView, R.color.darkBlue);
            // Telugu, Kannada and English use the left drawables and Hindi, Tamil and Gujarati the
            // right ones. Each drawable and colour is resolved through its own button's context.
            teluguBackground = languageLanguageTELUGUEquals
                    ? AppCompatResources.getDrawable(dateView.getContext(), R.drawable.language_selection_bg_left_pressed)
                    : AppCompatResources.getDrawable(dateView.getContext(), R.drawable.language_selection_bg_left);
            // Example: with HINDI current, bodyView gets language_selection_bg_right_pressed and
            // white, and the other five get their unpressed drawable and darkBlue.
            hindiTextColor = languageLanguageHINDIEquals
                    ? getColorFromResource(bodyView, R.color.white)
                    : getColorFromResource(bodyView, R.color.darkBlue);
            hindiBackground = languageLanguageHINDIEquals
                    ? AppCompatResources.getDrawable(bodyView.getContext(), R.drawable.language_selection_bg_right_pressed)
                    : AppCompatResources.getDrawable(bodyView.getContext(), R.drawable.language_selection_bg_right);
            kannadaTextColor = languageLanguageKANNADAEquals
                    ? getColorFromResource(summaryView, R.color.white)
                    : getColorFromResource(summaryView, R.color.darkBlue);
            kannadaBackground = languageLanguageKANNADAEquals
                    ? AppCompatResources.getDrawable(summaryView.getContext(), R.drawable.language_selection_bg_left_pressed)
                    : AppCompatResources.getDrawable(summaryView.getContext(), R.drawable.language_selection_bg_left);
            gujaratiTextColor = languageLanguageGUJARATIEquals
                    ? getColorFromResource(titleView, R.color.white)
                    : getColorFromResource(titleView, R.color.darkBlue);
            gujaratiBackground = languageLanguageGUJARATIEquals
                    ? AppCompatResources.getDrawable(titleView.getContext(), R.drawable.language_selection_bg_right_pressed)
                    : AppCompatResources.getDrawable(titleView.getContext(), R.drawable.language_selection_bg_right);
            englishBackground = languageLanguageENGLISHequals
                    ? AppCompatResources.getDrawable(authorView.getContext(), R.drawable.language_selection_bg_left_pressed)
                    : AppCompatResources.getDrawable(authorView.getContext(), R.drawable.language_selection_bg_left);
            englishTextColor = languageLanguageENGLISHequals
                    ? getColorFromResource(authorView, R.color.white)
                    : getColorFromResource(authorView, R.color.darkBlue);
        }

        // All twelve values are applied under the same 0x7 mask that computed them, so the null
        // and zero defaults above never reach the views.
        if ((dirtyFlags & 0x7L) != 0) {
            ViewBindingAdapter.setBackground(this.authorView, englishBackground);
            this.authorView.setTextColor(englishTextColor);
            ViewBindingAdapter.setBackground(this.bodyView, hindiBackground);
            this.bodyView.setTextColor(hindiTextColor);
            ViewBindingAdapter.setBackground(this.dateView, teluguBackground);
            this.dateView.setTextColor(teluguTextColor);
            ViewBindingAdapter.setBackground(this.sourceView, tamilBackground);
            this.sourceView.setTextColor(tamilTextColor);
            ViewBindingAdapter.setBackground(this.summaryView, kannadaBackground);
            this.summaryView.setTextColor(kannadaTextColor);
            ViewBindingAdapter.setBackground(this.titleView, gujaratiBackground);
            this.titleView.setTextColor(gujaratiTextColor);
        }
        // Listeners are attached only on a full rebind. Because onClick reads the model when the
        // click happens, replacing the model needs no new listeners.
        if ((dirtyFlags & 0x4L) != 0) {
            this.authorView.setOnClickListener(this.mCallback1);
            this.bodyView.setOnClickListener(this.mCallback2);
            this.dateView.setOnClickListener(this.mCallback3);
            this.sourceView.setOnClickListener(this.mCallback4);
            this.summaryView.setOnClickListener(this.mCallback5);
            this.titleView.setOnClickListener(this.mCallback6);
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setModel((DistrictSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

}
