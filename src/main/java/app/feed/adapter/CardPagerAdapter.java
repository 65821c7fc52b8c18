/*
 * Builds one card holder per pager page, keeps the live holders in a map by position, and reuses
 * news card presenters through a stack of destroyed ones. The pager drives it: instantiateItem
 * creates and inflates a holder, destroyItem recycles and detaches it, and setPrimaryItem moves
 * focus between cards. Subclasses supply the feed item for each position, the inflater and,
 * through getCardPosition, where a holder now sits. The public broadcast methods pass listeners
 * and show or hide calls to every live news card.
 */
package app.feed.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import app.feed.TagRepository;

import app.cards.CardHolder;
import app.cards.NewsCardPresenter;

import app.model.Article;

import app.util.Logger;

import com.braletor.app.ui.activities.BaseFeedActivity;

import feed.FeedItem;

import app.events.PollEvent;
import app.events.PollListener;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

public abstract class CardPagerAdapter extends PagerAdapter {
    /**
     * -1 means no page has been primary yet; getCardAt(-1) then finds nothing, so pauseCurrentCard
     * and resumeCurrentCard do nothing.
     */
    private int currentPosition = -1;
    private Object currentObject;
    /**
     * Entries are added in createCardView and removed in destroyItem, so the map holds only the
     * pages the pager currently keeps.
     */
    private HashMap<Integer, CardHolder> cards = new HashMap<>();
    /**
     * Last in, first out: the most recently destroyed news card is the first one reused.
     */
    private Stack<NewsCardPresenter> recycledCards = new Stack<>();
    protected BaseFeedActivity activity;

    public CardPagerAdapter(BaseFeedActivity activity) {
        this.activity = activity;
    }

    public void pauseCurrentCard() {
        CardHolder currentCard = getCardAt(currentPosition);
        if (currentCard != null) {
            currentCard.onDetach();
        }
    }

    /**
     * Positions with no live holder are ignored.
     */
    protected void setCardSelected(int position, boolean isSelected) {
        CardHolder cardPresenter = cards.get(position);
        if (cardPresenter != null) {
            cardPresenter.onFocusChanged(isSelected);
        }
    }

    public void forwardSettingsToNewsCards(PollListener runtimeTweaks) {
        for (CardHolder cardHolder : cards.values()) {
            if (cardHolder instanceof NewsCardPresenter) {
                ((NewsCardPresenter) cardHolder).setSwipeListener(runtimeTweaks);
            }
        }
    }

    public void forwardStateToNewsCards(PollEvent pollEvent) {
        for (CardHolder cardHolder : cards.values()) {
            if (cardHolder instanceof NewsCardPresenter) {
                ((NewsCardPresenter) cardHolder).setScrollListener(pollEvent);
            }
        }
    }

    public void notifyNewsCardsOnResume() {
        for (CardHolder cardHolder : cards.values()) {
            if (cardHolder instanceof NewsCardPresenter) {
                ((NewsCardPresenter) cardHolder).onCardClosed();
            }
        }
    }

    public void forwardDataToNewsCards(TagRepository.TagRequest actionListener) {
        for (CardHolder cardHolder : cards.values()) {
            if (cardHolder instanceof NewsCardPresenter) {
                ((NewsCardPresenter) cardHolder).setActionListener(actionListener);
            }
        }
    }

    public void destroyCards() {
        // Calls bindData on each live holder and skips null entries.
        for (CardHolder cardHolder : cards.values()) {
            if (cardHolder != null)
                cardHolder.bindData();
        }
    }

    public void clearCards() {
        // Fresh collections replace the old ones, so the holders already inside the pager are not
        // told, and the recycled presenters are dropped.
        cards = new HashMap<>();
        recycledCards = new Stack<>();
    }

    public void refreshNewsCards() {
        for (CardHolder cardHolder : cards.values()) {
            if (cardHolder instanceof NewsCardPresenter)
                ((NewsCardPresenter) cardHolder).onCardShown();
        }
    }

    public void pauseAllCardsExcept(int position) {
        // The chosen card is shown first, then every other news card is hidden. Example: with
        // cards at 3, 4 and 5 and position 4, card 4 is shown and cards 3 and 5 are hidden.
        CardHolder cardHolder1 = cards.get(position);
        if (cardHolder1 instanceof NewsCardPresenter)
            ((NewsCardPresenter) cardHolder1).onCardShown();

        for (Map.Entry<Integer, CardHolder> stringCardHolderEntry : cards.entrySet()) {
            int key = stringCardHolderEntry.getKey();
            CardHolder cardHolder = stringCardHolderEntry.getValue();
            if (position != key && cardHolder instanceof NewsCardPresenter)
                ((NewsCardPresenter) cardHolder).onCardHidden();
        }
    }

    public void refreshCardsFor(List<Article> articles) {
        // Cards are matched by article title: a news card refreshes only if its article's source
        // title is one of these titles.
        Set<String> set = new HashSet<>();
        for (Article article : articles)
            set.add(article.getTitle());

        for (CardHolder cardHolder : cards.values()) {
            if (cardHolder instanceof NewsCardPresenter && set.contains(((NewsCardPresenter) cardHolder).getViewModel().getCardItem().getArticle().source.getTitle())) {
                ((NewsCardPresenter) cardHolder).refresh();
            }
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // A news card is pushed onto the recycle stack before it is refreshed, dropped from the
        // map and detached, so createCardView can later reuse the same presenter for another page.
        CardHolder cardPresenter = (CardHolder) object;
        if (cardPresenter instanceof NewsCardPresenter) {
            recycleNewsCard((NewsCardPresenter) cardPresenter);
        }
        cardPresenter.refresh();
        cards.remove(position);
        container.removeView(cardPresenter.getBinding().getRoot());
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // createCardView also stores the holder in the map. The holder is what the pager keeps as
        // this page's key object, and isViewFromObject later matches it to its view.
        CardHolder cardHolder = createCardView(getLayoutInflater(container), container, position);
        View dataBinding = cardHolder.getBinding().getRoot();
        container.addView(dataBinding, null);
        return cardHolder;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Repeat calls for the same page return early, so focus callbacks fire only on a real
        // change. Example: moving from 2 to 3 unfocuses 2 and then focuses 3.
        if (currentPosition == position && currentObject == object) {
            return;
        }

        if (currentPosition != -1 && currentPosition != position) {
            setCardSelected(currentPosition, false);
        }

        currentPosition = position;
        currentObject = object;
        setCardSelected(currentPosition, true);
    }

    protected CardHolder createCardView(LayoutInflater inflater, ViewGroup container, int position) {
        FeedItem card = getCardType(position);

        // A null item is only logged; it still goes on to CardHolder.createHolder below.
        if (card == null) {
            Logger.logError("ViewPagerAdapter", "CardAdapter newView() card is null");
        }

        CardHolder cardHolder = null;
        // Only NEWS items reuse a recycled presenter, which gets the new item through
        // setCardModel. With an empty stack, a new holder is created.
        if (card != null && FeedItem.ItemType.NEWS.equals(card.getType())) {
            NewsCardPresenter recycledCard = obtainRecycledNewsCard();
            cardHolder = recycledCard;
            if (recycledCard != null) {
                ((NewsCardPresenter) cardHolder).setCardModel(card);
            }
        }

        if (cardHolder == null) {
            cardHolder = CardHolder.createHolder(card, activity);
        }
        // Overwrites any holder already recorded at this position.
        cards.put(position, cardHolder);

        cardHolder.inflate(inflater, container);

        return cardHolder;
    }

    public void resumeCurrentCard() {
        CardHolder currentCard = getCardAt(currentPosition);
        if (currentCard != null) {
            currentCard.onAttach();
        }
    }

    private void recycleNewsCard(NewsCardPresenter cardModel) {
        recycledCards.push(cardModel);
    }

    private NewsCardPresenter obtainRecycledNewsCard() {
        if (!recycledCards.isEmpty()) {
            NewsCardPresenter poll = recycledCards.pop();
            return poll;
        } else {
            return null;
        }
    }

    @Override
    public int getItemPosition(Object object) {
        CardHolder cardPresenter = (CardHolder) object;
        return getCardPosition(cardPresenter);
    }

    protected int getCardPosition(CardHolder cardPresenter) {
        return POSITION_NONE;
    }

    protected abstract LayoutInflater getLayoutInflater(ViewGroup container);

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        CardHolder cardPresenter = (CardHolder) object;
        // Matches by identity with the binding's root view, the same view that instantiateItem
        // added to the container.
        return view == cardPresenter.getBinding().getRoot();

    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    protected abstract FeedItem getCardType(int position);

    public CardHolder getCardAt(int position) {
        return cards.get(position);
    }
}
