/*
 * Keeps questions (Subscription), their statuses, results (Badge) and notifications (Favorite) in
 * four DAOs taken from one DaoSession, and joins them by question id. fillQuestion and
 * fillQuestions attach status and result objects read from their own tables, either per id or in
 * one bulk lookup per table. deleteOldQuestions trims the question table to a maximum size,
 * removing dependent statuses, results and notifications before the questions themselves. Public
 * lookups log failures and return EMPTY objects or empty lists, while the private loaders return
 * null.
 */
package app.db;

import com.braletor.app.database.dao.QuestionDao;
import com.braletor.app.database.dao.QuestionNotificationDao;
import com.braletor.app.database.dao.QuestionResultDao;
import com.braletor.app.database.dao.QuestionStatusDao;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.model.Badge;
import app.model.DaoSession;
import app.model.Favorite;
import app.model.QuestionStatus;
import app.model.Subscription;

import app.util.Logger;

import app.util.Utilities;

import org.greenrobot.greendao.query.QueryBuilder;

public class QuestionDb {
    private QuestionDao questionDao;
    private QuestionStatusDao statusDao;
    private QuestionResultDao resultDao;
    private QuestionNotificationDao notificationDao;

    public QuestionDb(DaoSession daoSession){
        this.questionDao = daoSession.getQuestionDao();
        this.statusDao = daoSession.getQuestionStatusDao();
        this.resultDao = daoSession.getQuestionResultDao();
        this.notificationDao = daoSession.getQuestionNotificationDao();
    }

    /**
     * Returns null rather than an empty list when the lookup throws, so callers can tell a failure
     * from no matches. deleteOldQuestions depends on this difference.
     */
    private List<Badge> loadResults(List<String> ids) {
        try {
            return DbManager.queryInChunks(this::resultQuery, QuestionResultDao.Properties.QuestionId, ids);
        } catch (Exception e) {
            Logger.logErrorWithThrowable("QuestionDb", "exception in getResult", e);
            return null;
        }
    }

    /**
     * unique() throws if several result rows share the id. That exception is caught and turned
     * into null, which is the same answer as no match.
     */
    private Badge findResult(String id) {
        try {
            return resultDao.queryBuilder().where(QuestionResultDao.Properties.QuestionId.eq(id)).unique();
        } catch (Exception e) {
            Logger.logErrorWithThrowable("QuestionDb", "exception in getResult", e);
            return null;
        }
    }

    /**
     * Follows the same null-on-failure rule as loadResults.
     */
    private List<QuestionStatus> loadStatuses(List<String> ids) {
        try {
            return DbManager.queryInChunks(this::statusQuery, QuestionStatusDao.Properties.QuestionId, ids);
        } catch (Exception e) {
            Logger.logErrorWithThrowable("QuestionDb", "exception in getStatus", e);
            return null;
        }
    }

    private QuestionStatus findStatus(String id) {
        try {
            return statusDao.queryBuilder().where(QuestionStatusDao.Properties.QuestionId.eq(id)).unique();
        } catch (Exception e) {
            Logger.logErrorWithThrowable("QuestionDb", "exception in getStatus", e);
            return null;
        }
    }

    public void saveResult(Badge data){
        try {
            this.resultDao.insertOrReplace(data);
        } catch (Exception e) {
            Logger.logErrorWithThrowable("QuestionDb", "exception in saveResult", e);
        }
    }

    public void saveStatuses(List<QuestionStatus> data){
        try {
            this.statusDao.insertOrReplaceInTx(data);
        } catch (Exception e) {
            Logger.logErrorWithThrowable("QuestionDb", "exception in saveStatus", e);
        }
    }

    public void saveStatus(QuestionStatus data){
        try {
            this.statusDao.insertOrReplace(data);
        } catch (Exception e) {
            Logger.logErrorWithThrowable("QuestionDb", "exception in saveStatus", e);
        }
    }

    public void deleteNotification(Favorite notification){
        try{
            notificationDao.delete(notification);
        } catch (Exception e) {
            Logger.logErrorWithThrowable("QuestionDb", "exception in deleteNotification", e);
        }
    }

    /**
     * maxCount is how many of the newest questions, ordered by Time, to keep. If the table already
     * holds no more than that, nothing is queried or deleted.
     */
    public void deleteOldQuestions(int maxCount) {
        try {
            int count = (int) questionDao.count();
            if(count <= maxCount)
                return;

            QueryBuilder<Subscription> qb = questionDao.queryBuilder();
            // offset(maxCount) skips the newest rows and limit(5000) caps one pass. For example,
            // with 12000 rows and maxCount 5000, the 5000 rows ranked 5001 to 10000 are deleted
            // now, and the oldest 2000 wait for a later call.
            List<Subscription> oldQuestions = qb.orderDesc(QuestionDao.Properties.Time)
                    .offset(maxCount)
                    .limit(5000)
                    .list();

            if (Utilities.isNullOrEmpty(oldQuestions))
                return;

            // delete old question statuses
            List<String> qids = new ArrayList<>();
            // The ids come from the list held in memory.
            for (Subscription q : oldQuestions) {
                qids.add(q.getQuestionId());
            }
            // loadStatuses and loadResults return null on a failed lookup; the question rows are
            // then kept so a later cleanup can find the remaining rows again.
            List<QuestionStatus> statuses = this.loadStatuses(qids);
            if (statuses == null)
                return;
            // Statuses are deleted in their own transaction before results are looked up. If the
            // result lookup then fails, these statuses are already gone while the questions stay.
            if(!Utilities.isNullOrEmpty(statuses)) {
                statusDao.deleteInTx(statuses);
            }

            // delete old results
            List<Badge> results = this.loadResults(qids);
            if (results == null)
                return;
            if(!Utilities.isNullOrEmpty(results)) {
                resultDao.deleteInTx(results);
            }

            // delete old notifications
            List<Favorite> notifications = DbManager.queryInChunks(notificationDao::queryBuilder, QuestionNotificationDao.Properties.QuestionId, qids);
            // The notification lookup has no null check of its own. If it throws, the outer catch
            // logs the error and the question rows are not deleted, because questions are removed
            // only after all three dependent tables.
            if(!Utilities.isNullOrEmpty(notifications))
                notificationDao.deleteInTx(notifications);

            // delete old questions
            questionDao.deleteInTx(oldQuestions);
        } catch (Exception ex){
            Logger.logErrorWithThrowable("QuestionDb", "exception in deleteOldQuestions", ex);
        }
    }

    /**
     * Null or empty input yields Subscription.EMPTY. Otherwise the same object is mutated and
     * returned, and a missing or failed status or result lookup leaves that field set to null.
     */
    public Subscription fillQuestion(Subscription q) {
        if(q == null || Subscription.isEmpty(q))
            return Subscription.EMPTY;

        String qid = q.getQuestionId();
        QuestionStatus status = findStatus(qid);
        Badge result = findResult(qid);
        q.setStatus(status);
        q.setResult(result);
        return q;
    }

    /**
     * Collects the ids of non-null, non-empty questions, then loads statuses and results once for
     * all of them. Each set is indexed by question id in a map before the fields are assigned. If
     * a bulk load fails, both maps for that table stay empty, so every question gets null for that
     * field.
     */
    public void fillQuestions(Collection<Subscription> qs) {
        if (Utilities.isNullOrEmpty(qs))
            return;

        List<String> ids = new ArrayList<>();
        for (Subscription question : qs) {
            if(question == null || Subscription.isEmpty(question))
                continue;

            ids.add(question.getQuestionId());
        }

        List<QuestionStatus> statusList = loadStatuses(ids);
        Map<String, QuestionStatus> statusMap = new HashMap<>();
        if (!Utilities.isNullOrEmpty(statusList)) {
            for (QuestionStatus status : statusList) {
                // If two status rows carried the same question id, the later one in the list would
                // replace the earlier one in the map.
                statusMap.put(status.getQuestionId(), status);
            }
        }

        List<Badge> resultList = loadResults(ids);
        Map<String, Badge> resultMap = new HashMap<>();
        if (!Utilities.isNullOrEmpty(resultList)) {
            for (Badge result : resultList) {
                resultMap.put(result.getQuestionId(), result);
            }
        }

        // Only null entries are skipped here, so an empty question still has its fields set from
        // the maps using its own id.
        for (Subscription question : qs) {
            if (question == null)
                continue;

            String id = question.getQuestionId();
            QuestionStatus qs1 = statusMap.get(id);
            Badge result1 = resultMap.get(id);
            question.setStatus(qs1);
            question.setResult(result1);
        }
    }

    public Favorite getNewestNotification(){
        Favorite result = null;
        try{
            // Descending Time order with limit 1 picks the newest row. An empty table gives null,
            // which becomes Favorite.EMPTY.
            result = notificationDao.queryBuilder().orderDesc(QuestionNotificationDao.Properties.Time)
                    .limit(1)
                    .unique();
        } catch(Exception e){
            Logger.logErrorWithThrowable("QuestionDb", "exception in getNewestNotification", e);
        }

        return result == null ? Favorite.EMPTY : result;
    }

    /**
     * Returns an empty list instead of null when the lookup throws.
     */
    public List<Favorite> getNotifications(List<String> ids){
        List<Favorite> result = null;
        try{
           result = DbManager.queryInChunks(notificationDao::queryBuilder, QuestionNotificationDao.Properties.QuestionId, ids);
        } catch(Exception e){
            Logger.logErrorWithThrowable("QuestionDb", "exception in getNotification", e);
        }

        return result == null ? new ArrayList<>() : result;
    }

    public Favorite getOldestNotification(){
        Favorite result = null;
        try{
            QueryBuilder<Favorite> qb = notificationDao.queryBuilder();
            // Ascending Time order with limit 1 picks the oldest notification.
            result = qb.orderAsc(QuestionNotificationDao.Properties.Time)
                    .limit(1)
                    .unique();
        } catch(Exception e){
            Logger.logErrorWithThrowable("QuestionDb", "exception in getOldestNotification", e);
        }

        return result == null ? Favorite.EMPTY : result;
    }

    public List<Subscription> getQuestions(List<String> ids){
        List<Subscription> result = null;

        try{
            result = DbManager.queryInChunks(this::questionQuery, QuestionDao.Properties.QuestionId, ids);
        } catch(Exception e) {
            Logger.logErrorWithThrowable("QuestionDb", "exception in getQuestion", e);
        }

        return result == null ? new ArrayList<>() : result;
    }

    public Subscription getQuestion(String id) {
        Subscription result = null;

        try{
            // Duplicate question ids make unique() throw. The exception is logged and the caller
            // gets Subscription.EMPTY.
            result = questionDao.queryBuilder()
                    .where(QuestionDao.Properties.QuestionId.eq(id))
                    .unique();
        } catch(Exception e) {
            Logger.logErrorWithThrowable("QuestionDb", "exception in getQuestion", e);
        }

        return Utilities.firstNonNull(result, Subscription.EMPTY);
    }

    /**
     * Fills the fetched list with one bulk status lookup and one bulk result lookup, rather than
     * two queries per question.
     */
    public List<Subscription> getFilledQuestions(List<String> ids){
        List<Subscription> result = this.getQuestions(ids);
        this.fillQuestions(result);
        return result;
    }

    /**
     * Returns the ids of up to count results whose Stable flag is false, least recently updated
     * first. On failure the list stays empty.
     */
    public List<String> getUnstableQuestionIds(int count) {
        List<String> result = new ArrayList<>();
        try {
            // questions whose results are not stable
            List<Badge> results = resultDao.queryBuilder()
                    .where(QuestionResultDao.Properties.Stable.eq(false))
                    .orderAsc(QuestionResultDao.Properties.UpdateTime)
                    .limit(count).list();
            if (!Utilities.isNullOrEmpty(results)) {
                for (Badge r : results) {
                    result.add(r.getQuestionId());
                }
            }
        } catch (Exception e) {
            Logger.logErrorWithThrowable("QuestionDb", "exception in getUnstableQuestionIds", e);
        }
        return result;
    }

    /**
     * Batch saves run through insertOrReplaceInTx in one transaction. Errors are only logged, so
     * callers get no failure signal.
     */
    public void saveNotifications(List<Favorite> items) {
        try {
            notificationDao.insertOrReplaceInTx(items);
        } catch (Exception e) {
            Logger.logErrorWithThrowable("QuestionDb", "exception in saveNotification", e);
        }
    }

    public void saveQuestions(Iterable<Subscription> items){
        try {
            questionDao.insertOrReplaceInTx(items);
        }catch(Exception e) {
            Logger.logErrorWithThrowable("QuestionDb", "exception in saveQuestion", e);
        }
    }

    public void saveQuestion(Subscription item){
        try {
            questionDao.insertOrReplace(item);
        }catch(Exception e) {
            Logger.logErrorWithThrowable("QuestionDb", "exception in saveQuestion", e);
        }
    }

    public void saveResults(Iterable<Badge> items){
        try {
            resultDao.insertOrReplaceInTx(items);
        }catch(Exception e) {
            Logger.logErrorWithThrowable("QuestionDb", "exception in saveResult", e);
        }
    }

    /**
     * Each call returns a new builder from its DAO. These methods are passed to
     * DbManager.queryInChunks as suppliers.
     */
    private QueryBuilder questionQuery() {
        return questionDao.queryBuilder();
    }

    private QueryBuilder resultQuery() {
        return resultDao.queryBuilder();
    }

    private QueryBuilder statusQuery() {
        return statusDao.queryBuilder();
    }

    /**
     * An unknown id gives Subscription.EMPTY from getQuestion, and fillQuestion passes that
     * straight back.
     */
    public Subscription getFilledQuestion(String id) {
        return fillQuestion(getQuestion(id));
    }
}
