/*
 * Builds one database session that owns one DAO per table and maps each entity class to its DAO.
 * The constructor works in three passes that must stay in this order. First it copies each shared
 * DaoConfig out of the supplied map and gives the copy its own identity scope. Then it builds each
 * DAO from its copy and this session, and finally it registers each DAO with the base session
 * under an entity class. All fields are final, so each getter hands out the same DAO for the life
 * of the session, and session-level calls such as insert or load reach the DAO registered for the
 * entity's class.
 */
package app.model;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;
import com.braletor.app.database.dao.BookmarkDao;
import com.braletor.app.database.dao.CustomCardDao;
import com.braletor.app.database.dao.CustomCardStatusDao;
import com.braletor.app.database.dao.FeedIdDao;
import com.braletor.app.database.dao.KeyValueDao;
import com.braletor.app.database.dao.LiveCardDao;
import com.braletor.app.database.dao.MetadataDao;
import com.braletor.app.database.dao.NewsDao;
import com.braletor.app.database.dao.NewsLikedDao;
import com.braletor.app.database.dao.NewsRecentSearchDao;
import com.braletor.app.database.dao.NewsRelevancyDao;
import com.braletor.app.database.dao.NewsSyncDao;
import com.braletor.app.database.dao.NotificationReceivedDao;
import com.braletor.app.database.dao.QuestionDao;
import com.braletor.app.database.dao.QuestionNotificationDao;
import com.braletor.app.database.dao.QuestionResultDao;
import com.braletor.app.database.dao.QuestionStatusDao;
import com.braletor.app.database.dao.ReadDao;
import com.braletor.app.database.dao.RelevancyTagDao;
import com.braletor.app.database.dao.RelevancyTagOptionDao;
import com.braletor.app.database.dao.TrendingTopicDao;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the table configurations taken from the constructor's map; each copy
     * carries this session's identity scope, so the scope set here belongs to this session's copy
     * alone and the map's entries are left as they were.
     */
    private final DaoConfig feedIdDaoProto;
    private final DaoConfig keyValueDaoProto;
    private final DaoConfig liveCardDaoProto;
    private final DaoConfig metadataDaoProto;
    private final DaoConfig newsDaoProto;
    private final DaoConfig newsLikedDaoProto;
    private final DaoConfig newsRecentSearchDaoProto;
    private final DaoConfig newsRelevancyDaoProto;
    private final DaoConfig newsSyncDaoProto;
    private final DaoConfig notificationReceivedDaoProto;
    private final DaoConfig questionDaoProto;
    private final DaoConfig questionNotificationDaoProto;
    private final DaoConfig questionResultDaoProto;
    private final DaoConfig questionStatusDaoProto;
    private final DaoConfig readDaoProto;
    private final DaoConfig relevancyTagDaoProto;
    private final DaoConfig relevancyTagOptionDaoProto;
    private final DaoConfig trendingTopicDaoProto;
    private final DaoConfig customCardDaoProto;
    private final DaoConfig customCardStatusDaoProto;
    private final DaoConfig bookmarkDaoProto;

    /**
     * One DAO per table, each built over the matching configuration copy above and bound to this
     * session; all 21 are created in the constructor and never replaced.
     */
    private final BookmarkDao bookmarkDao;
    private final CustomCardDao customCardDao;
    private final CustomCardStatusDao customCardStatusDao;
    private final FeedIdDao feedIdDao;
    private final KeyValueDao keyValueDao;
    private final LiveCardDao liveCardDao;
    private final MetadataDao metadataDao;
    private final NewsDao newsDao;
    private final NewsLikedDao newsLikedDao;
    private final NewsRecentSearchDao newsRecentSearchDao;
    private final NewsRelevancyDao newsRelevancyDao;
    private final NewsSyncDao newsSyncDao;
    private final NotificationReceivedDao notificationReceivedDao;
    private final QuestionDao questionDao;
    private final QuestionNotificationDao questionNotificationDao;
    private final QuestionResultDao questionResultDao;
    private final QuestionStatusDao questionStatusDao;
    private final ReadDao readDao;
    private final RelevancyTagDao relevancyTagDao;
    private final RelevancyTagOptionDao relevancyTagOptionDao;
    private final TrendingTopicDao trendingTopicDao;

    /**
     * The map must hold an entry for each of the 21 DAO classes read below: a missing key makes
     * get return null and the clone call on it throws a NullPointerException, so no session is
     * built. identityScope is applied to every copy, so with IdentityScopeType.Session each DAO
     * caches loaded entities for this session, while IdentityScopeType.None turns that cache off
     * for all of them.
     */
    public DaoSession(Database db, IdentityScopeType identityScope, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Clone before initIdentityScope, because the map's configurations are shared by every
        // session built from the same map; scoping the clone keeps this session's entity cache out
        // of the shared entry.
        newsDaoProto = daoConfigMap.get(NewsDao.class).clone();
        newsDaoProto.initIdentityScope(identityScope);
        keyValueDaoProto = daoConfigMap.get(KeyValueDao.class).clone();
        keyValueDaoProto.initIdentityScope(identityScope);
        notificationReceivedDaoProto = daoConfigMap.get(NotificationReceivedDao.class).clone();
        notificationReceivedDaoProto.initIdentityScope(identityScope);
        customCardDaoProto = daoConfigMap.get(CustomCardDao.class).clone();
        customCardDaoProto.initIdentityScope(identityScope);
        customCardStatusDaoProto = daoConfigMap.get(CustomCardStatusDao.class).clone();
        customCardStatusDaoProto.initIdentityScope(identityScope);
        newsRecentSearchDaoProto = daoConfigMap.get(NewsRecentSearchDao.class).clone();
        newsRecentSearchDaoProto.initIdentityScope(identityScope);
        trendingTopicDaoProto = daoConfigMap.get(TrendingTopicDao.class).clone();
        trendingTopicDaoProto.initIdentityScope(identityScope);
        metadataDaoProto = daoConfigMap.get(MetadataDao.class).clone();
        metadataDaoProto.initIdentityScope(identityScope);
        readDaoProto = daoConfigMap.get(ReadDao.class).clone();
        readDaoProto.initIdentityScope(identityScope);
        bookmarkDaoProto = daoConfigMap.get(BookmarkDao.class).clone();
        bookmarkDaoProto.initIdentityScope(identityScope);
        newsLikedDaoProto = daoConfigMap.get(NewsLikedDao.class).clone();
        newsLikedDaoProto.initIdentityScope(identityScope);
        newsSyncDaoProto = daoConfigMap.get(NewsSyncDao.class).clone();
        newsSyncDaoProto.initIdentityScope(identityScope);
        feedIdDaoProto = daoConfigMap.get(FeedIdDao.class).clone();
        feedIdDaoProto.initIdentityScope(identityScope);
        questionDaoProto = daoConfigMap.get(QuestionDao.class).clone();
        questionDaoProto.initIdentityScope(identityScope);
        questionStatusDaoProto = daoConfigMap.get(QuestionStatusDao.class).clone();
        questionStatusDaoProto.initIdentityScope(identityScope);
        questionResultDaoProto = daoConfigMap.get(QuestionResultDao.class).clone();
        questionResultDaoProto.initIdentityScope(identityScope);
        liveCardDaoProto = daoConfigMap.get(LiveCardDao.class).clone();
        liveCardDaoProto.initIdentityScope(identityScope);
        questionNotificationDaoProto = daoConfigMap.get(QuestionNotificationDao.class).clone();
        questionNotificationDaoProto.initIdentityScope(identityScope);
        relevancyTagDaoProto = daoConfigMap.get(RelevancyTagDao.class).clone();
        relevancyTagDaoProto.initIdentityScope(identityScope);
        relevancyTagOptionDaoProto = daoConfigMap.get(RelevancyTagOptionDao.class).clone();
        relevancyTagOptionDaoProto.initIdentityScope(identityScope);
        newsRelevancyDaoProto = daoConfigMap.get(NewsRelevancyDao.class).clone();
        newsRelevancyDaoProto.initIdentityScope(identityScope);

        // Each DAO takes its identity scope from the configuration passed in when it is
        // constructed, so these lines must stay after the initIdentityScope calls above; a DAO
        // built from a copy not yet scoped would run without the session cache.
        newsDao = new NewsDao(newsDaoProto, this);
        keyValueDao = new KeyValueDao(keyValueDaoProto, this);
        notificationReceivedDao = new NotificationReceivedDao(notificationReceivedDaoProto, this);
        customCardDao = new CustomCardDao(customCardDaoProto, this);
        customCardStatusDao = new CustomCardStatusDao(customCardStatusDaoProto, this);
        newsRecentSearchDao = new NewsRecentSearchDao(newsRecentSearchDaoProto, this);
        trendingTopicDao = new TrendingTopicDao(trendingTopicDaoProto, this);
        metadataDao = new MetadataDao(metadataDaoProto, this);
        readDao = new ReadDao(readDaoProto, this);
        bookmarkDao = new BookmarkDao(bookmarkDaoProto, this);
        newsLikedDao = new NewsLikedDao(newsLikedDaoProto, this);
        newsSyncDao = new NewsSyncDao(newsSyncDaoProto, this);
        feedIdDao = new FeedIdDao(feedIdDaoProto, this);
        questionDao = new QuestionDao(questionDaoProto, this);
        questionStatusDao = new QuestionStatusDao(questionStatusDaoProto, this);
        questionResultDao = new QuestionResultDao(questionResultDaoProto, this);
        liveCardDao = new LiveCardDao(liveCardDaoProto, this);
        questionNotificationDao = new QuestionNotificationDao(questionNotificationDaoProto, this);
        relevancyTagDao = new RelevancyTagDao(relevancyTagDaoProto, this);
        relevancyTagOptionDao = new RelevancyTagOptionDao(relevancyTagOptionDaoProto, this);
        newsRelevancyDao = new NewsRelevancyDao(newsRelevancyDaoProto, this);

        // These pairs decide which DAO the base session uses for generic calls that take an entity
        // or entity class: for example insert on an Article goes through newsDao, and insert on a
        // ReadRecord goes through notificationReceivedDao. Each entity class appears once; an
        // unlisted class makes those calls fail with a DaoException, and registering a class a
        // second time would replace its earlier DAO.
        registerDao(Article.class, newsDao);
        registerDao(KeyValue.class, keyValueDao);
        registerDao(ReadRecord.class, notificationReceivedDao);
        registerDao(CustomCard.class, customCardDao);
        registerDao(CustomCardStatus.class, customCardStatusDao);
        registerDao(NewsRecentSearch.class, newsRecentSearchDao);
        registerDao(TrendingTopic.class, trendingTopicDao);
        registerDao(Metadata.class, metadataDao);
        // Draft entities are served by readDao, so session-level loads, updates or deletes of a
        // Draft use that DAO's table and key handling.
        registerDao(Draft.class, readDao);
        registerDao(Bookmark.class, bookmarkDao);
        registerDao(NewsSource.class, newsLikedDao);
        registerDao(ReadHistory.class, newsSyncDao);
        registerDao(FeedId.class, feedIdDao);
        // Subscription entities are served by questionDao, so session-level calls on a
        // Subscription go through that DAO.
        registerDao(Subscription.class, questionDao);
        registerDao(QuestionStatus.class, questionStatusDao);
        registerDao(Badge.class, questionResultDao);
        registerDao(LiveCard.class, liveCardDao);
        // Favorite entities are served by questionNotificationDao for every session-level call
        // that names the Favorite class.
        registerDao(Favorite.class, questionNotificationDao);
        registerDao(RelevancyTag.class, relevancyTagDao);
        registerDao(RelevancyTagOption.class, relevancyTagOptionDao);
        // TagLink entities are served by newsRelevancyDao, the last of the 21 registrations; each
        // DAO field above is registered exactly once.
        registerDao(TagLink.class, newsRelevancyDao);
    }

    /**
     * The getters return the instances built in the constructor, never new ones, so every caller
     * of this session shares each DAO and its identity-scope cache.
     */
    public BookmarkDao getBookmarkDao() {
        return bookmarkDao;
    }

    public CustomCardDao getCustomCardDao() {
        return customCardDao;
    }

    public CustomCardStatusDao getCustomCardStatusDao() {
        return customCardStatusDao;
    }

    public FeedIdDao getFeedIdDao() {
        return feedIdDao;
    }

    public KeyValueDao getKeyValueDao() {
        return keyValueDao;
    }

    public LiveCardDao getLiveCardDao() {
        return liveCardDao;
    }

    public MetadataDao getMetadataDao() {
        return metadataDao;
    }

    public NewsDao getNewsDao() {
        return newsDao;
    }

    public NewsLikedDao getNewsLikedDao() {
        return newsLikedDao;
    }

    public NewsRecentSearchDao getNewsRecentSearchDao() {
        return newsRecentSearchDao;
    }

    public NewsRelevancyDao getNewsRelevancyDao() {
        return newsRelevancyDao;
    }

    public NewsSyncDao getNewsSyncDao() {
        return newsSyncDao;
    }

    public NotificationReceivedDao getNotificationReceivedDao() {
        return notificationReceivedDao;
    }

    public QuestionDao getQuestionDao() {
        return questionDao;
    }

    public QuestionNotificationDao getQuestionNotificationDao() {
        return questionNotificationDao;
    }

    public QuestionResultDao getQuestionResultDao() {
        return questionResultDao;
    }

    public QuestionStatusDao getQuestionStatusDao() {
        return questionStatusDao;
    }

    public ReadDao getReadDao() {
        return readDao;
    }

    public RelevancyTagDao getRelevancyTagDao() {
        return relevancyTagDao;
    }

    public RelevancyTagOptionDao getRelevancyTagOptionDao() {
        return relevancyTagOptionDao;
    }

    public TrendingTopicDao getTrendingTopicDao() {
        return trendingTopicDao;
    }
}
