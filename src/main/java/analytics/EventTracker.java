/*
 * Records analytics events, optionally posts each one to a server API, and buffers them until 50
 * accumulate, then hands the batch to RowSequenceStore in a Realm. An event goes out at once or
 * after a Handler delay, or it waits as pending under a key until finishTracking stamps its
 * elapsed seconds or cancelPending drops it. getInstance shares one tracker on the main looper.
 * The lists are unsynchronized and are also touched by delayed runnables on that thread.
 */
package analytics;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.content2.ContentInfo;
import app.database.RowSequenceStore;
import app.realm.RealmAnalyticsEvent;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Iterator;

import org.meldafen.ecdc.data.connect.ApiClientDeveloper;
import org.meldafen.ecdc.data.connect.DeveloperApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EventTracker {

 public Handler handler;

 public boolean sendToServer;

 public final ArrayList<PendingEvent> pending = new ArrayList<PendingEvent>();
 public final ArrayList<RealmAnalyticsEvent> queue = new ArrayList<RealmAnalyticsEvent>();
 public ApiClientDeveloper api = DeveloperApiClient.getAdapter().create(ApiClientDeveloper.class);

 public int queueSize(){ return queue.size(); }

 public static class PendingEvent {
  public String key;
  public RealmAnalyticsEvent event;
 }

 /**
  * TextUtils.equals treats two null keys as equal. Only the first match is returned.
  */
 public final EventTracker.PendingEvent findPending(String key){
  for(PendingEvent e:pending){
   if(TextUtils.equals(e.key,key)) return e;
  }
  return null;
 }

 private void runPending(EventTracker.PendingEvent event){
  flushPending(event);
 }

  public final void flushPending(EventTracker.PendingEvent event){
  // The membership check turns a delayed runnable into a no-op once its event has been cancelled
  // or finished. A run that does fire resets the session id to the current time.
  if(pending.contains(event)){
   pending.remove(event);
    event.event.setSessionId(System.currentTimeMillis());
   enqueue(event.event);
  }
 }

  public final void enqueue(RealmAnalyticsEvent te){

    if(sendToServer) {
      Call<Void> apiCall = api.addEvent(new ContentInfo(te.getCategoryId()
          , te.getSubCategoryId()
          , te.getAction()
          , te.getItemDayNumber()
          , te.getItemId()
          , te.getStringOne()
          , te.getStringTwo()
          , te.getLanguage()
          , te.getDurationSeconds()));
      apiCall.enqueue(new Callback<Void>() {
        @Override
        public void onResponse(Call<Void> call, Response<Void> response) {

        }

        @Override
        public void onFailure(Call<Void> call, Throwable t) {
          final String msg = t.getMessage();

        }
      });
    }


        queue.add(te);
        if(queue.size()>=50) {
          flush();
        }
  }
  public static EventTracker instance=null;

  public EventTracker(Looper looper){
   if(looper!=null){
    handler=new Handler(looper);
   }
   else handler=new Handler();
  }

  public static EventTracker getInstance(boolean isProduction){
    if(instance==null) {
      synchronized (EventTracker.class) {
        if(instance==null) instance = new EventTracker(Looper.getMainLooper());
      }
    }
     // Every call overwrites the flag, so the latest caller's value applies to all users of the
     // shared instance.
     instance.sendToServer=isProduction;
    return instance;
  }


  /**
   * Joins eight fields with colons. Creation time, session id and duration are left out, and null
   * strings appear as "null".
   */
  public static String keyOf(RealmAnalyticsEvent te){
    return te.getCategoryId()+":"+te.getSubCategoryId()
            +":"+te.getAction()+":"+te.getItemDayNumber()
            +":"+te.getItemId()+":"+te.getStringOne()
            +":"+te.getStringTwo()+":"+te.getLanguage();
  }

  public void track(RealmAnalyticsEvent te){
   schedule(te,0,null);
  }

  public void schedule(RealmAnalyticsEvent te,int delaySecs,String key){
   if(te.getSessionId()==0){
     te.setSessionId(System.currentTimeMillis());
   }

   if(delaySecs>0){
    final EventTracker.PendingEvent p=new PendingEvent();
    p.event=te;
    p.key=key;
    pending.add(p);
    // The delay is in seconds, so 9999 becomes 9,999,000 ms, about 2.8 hours.
    handler.postDelayed(()->runPending(p),delaySecs*1000);
   }
   else enqueue(te);
  }

  public void cancelPending(String key){
   Iterator<PendingEvent> iter=pending.iterator();
   while(iter.hasNext()){
    PendingEvent item=iter.next();
    if(TextUtils.equals(item.key,key)) iter.remove();
   }
  }

  public void flush(){
    if(queue.size()<=0) return;

	    // Try-with-resources closes the Realm. The queue is cleared only after the batch call
	    // returns.
	    try(Realm realm=Realm.getDefaultInstance()) {
		    RowSequenceStore.assignRowSequences(realm,queue);
		    queue.clear();
	    }

  }

  public void trackDeferred(RealmAnalyticsEvent te, String key){
    schedule(te,9999,key);
  }

  /**
   * Looks up the pending event by keyOf(te), so it matches only when the event was deferred under
   * that same key. Duration is whole seconds since the session id: started at 10,000 ms and
   * finished at 135,500 ms gives 125.
   */
  public void finishTracking(RealmAnalyticsEvent te){
   final String key= keyOf(te);
   final EventTracker.PendingEvent p=findPending(key);
   if(p==null) return;
   pending.remove(p);
   final long nowdt = System.currentTimeMillis();
   final long sessionId=p.event.getSessionId();
   final long calcDiff=(nowdt-sessionId)/1000;
   p.event.setDurationSeconds(calcDiff);

   enqueue(p.event);
  }

 }
