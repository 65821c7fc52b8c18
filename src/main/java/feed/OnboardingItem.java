/*
 * Feed entry of type ONBOARDING holding the current onboarding step, which setStep can move among
 * the four OnboardingStep values.
 */
package feed;

public class OnboardingItem extends FeedItem {

    private OnboardingStep step;

    public OnboardingItem(OnboardingStep step) {
        super(ItemType.ONBOARDING);

        setStep(step);
    }

    public OnboardingStep getStep() {
        return step;
    }

    public void setStep(OnboardingStep step) {
        this.step = step;
    }

    public enum OnboardingStep{
        LESS_IS_MORE,
        LANGUAGE,
        REGION,
        SELECT_DISTRICT,
    }
}
