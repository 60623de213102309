/*
 * Wraps a games-service sign-in manager and its games, leaderboard, player and achievement
 * clients, turning their asynchronous events into resumable subs and callbacks to other modules.
 * _initialize stores the parent module and event prefix, registers the manager under the event
 * name GPGS and may start a silent sign-in; the manager then raises GPGS_* events that land in the
 * _gpgs_* subs here. On GPGS_Connected the clients are fetched and, if asked, leaderboard and
 * achievement metadata are loaded into lookup maps before <prefix>_Connected is posted to the
 * parent. Score submission, unlock and increment each send a request, Wait For the matching GPGS
 * event and post a <prefix>_ callback to the module passed in. Sign-in state, clients and maps are
 * shared instance fields, so the client-based calls rely on a completed connection.
 */
package bid.whist;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Implementing SubDelegator lets the BA runtime hand event and CallSub dispatch to this instance
 * first; callSub below defers every lookup back to the runtime's method table.
 */
public class gameplayleaderboardsandachievements extends B4AClass.ImplB4AClass implements BA.SubDelegator{

	public gameplayleaderboardsandachievements() {}
    /**
     * Static, so the reflected method table is built once by the first instance and reused by
     * every later instance of this class.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * The BA is created only on the first call, but class_globals runs on every call, so
     * initializing an instance twice resets all fields, maps and clients to fresh objects.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "bid.whist.gameplayleaderboardsandachievements");
            // Only the first instance pays for reflection; later ones pass the cached table into
            // the BA constructor above.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals sub is invoked by reflection; otherwise it is raised as the
        // class_globals event. Either way _class_globals fills the fields before _initialize reads
        // them.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", bid.whist.gameplayleaderboardsandachievements.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * These wrappers start as empty placeholders and are replaced by the real clients in
 * GPGS_Connected; _gplaygamesservice alone is kept and initialized in _initialize.
 */
public com.biswajit.gpgservicenew.SignInManager _gplaygamesservice = null;
public com.biswajit.gpgservicenew.GamesWrapper _ggames = null;
public com.biswajit.gpgservicenew.GamesClientWrapper _gc = null;
public com.biswajit.gpgservicenew.LeaderboardsClientWrapper _lbc = null;
public com.biswajit.gpgservicenew.PlayersClientWrapper _pc = null;
public com.biswajit.gpgservicenew.AchievementsClientWrapper _ac = null;
/**
 * Both arrays start with length 0 and are reallocated to the loaded count by _loadachievements and
 * _loadleaderboards.
 */
public com.biswajit.gpgservicenew.AchievementWrapper[] _arrachievement = null;
public com.biswajit.gpgservicenew.LeaderboardWrapper[] _arrleaderboards = null;
/**
 * Maps leaderboard id to display name; _showleaderboardbytitle and _leaderboard_send_score_bytitle
 * search it by value to turn a title back into an id.
 */
public bid.whist.map_b4x _leaderboardmapb4x = null;
public bid.whist.map_b4x _achievementsmapb4x = null;
/**
 * Standard achievements map id to name, while the incremental map holds id to an
 * _achievementincrementaltype record built by _getincrementalachievementdata.
 */
public bid.whist.map_b4x _achievementsstandardtypemapb4x = null;
public bid.whist.map_b4x _achievementsincrementaltypemapb4x = null;
/**
 * Prepended to every callback name posted to the parent or callback module, e.g. prefix "GPG"
 * gives GPG_Connected, GPG_LeaderboardScoreSubmitted and so on.
 */
public String _eventprefix = "";
/**
 * Set True in GPGS_Connected and False in GPGS_SignOutComplete; a failed sign-in leaves it
 * unchanged.
 */
public boolean _signedin = false;
/**
 * Both flags come from _initialize and decide which loads GPGS_Connected awaits before posting the
 * parent's _Connected event.
 */
public boolean _loadleaderboardsonconnect = false;
public boolean _loadachievementsonconnect = false;
public boolean _usingsnapshotapi = false;
/**
 * Receives the _Connected and _Disconnected events; per-operation callbacks go to the module
 * passed into each call instead.
 */
public Object _parentmodule = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
/**
 * Counts sign-in attempts so GPGS_SignInFailed stops starting resolutions once the count reaches
 * 3.
 */
public int _autosigninattemptcount = 0;
/**
 * Persists the SilentSignIn flag under DirInternal/settings so the choice to attempt a silent
 * sign-in survives restarts.
 */
public bid.whist.keyvaluestore _kvs = null;
/**
 * Holds the activity-result event proxy created in _startactivityforresult, whose events arrive in
 * _ion_event.
 */
public Object _ion = null;
public bid.whist.main_2 _main = null;
public bid.whist.codconstants _codconstants = null;
public bid.whist.codjson _codjson = null;
public bid.whist.listhelper _listhelper = null;
public bid.whist.starter _starter = null;
public bid.whist.b4xpages _b4xpages = null;
public bid.whist.b4xcollections _b4xcollections = null;
/**
 * Flat record copied from an incremental achievement; Initialize must run first so the string,
 * player and bitmap fields are non-null.
 */
public static class _achievementincrementaltype{
public boolean IsInitialized;
public String AchievementId;
public int CurrentSteps;
public String AchievementDescription;
public String FormattedCurrentSteps;
public String FormattedTotalSteps;
public long LastUpdatedTimestamp;
public String AchievementName;
public com.biswajit.gpgservicenew.PlayerWrapper Player;
public String RevealedImageUri;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper RevealedBitmap;
public int State;
public int TotalSteps;
public int TypeOfAchievement;
public String UnlockedImageUri;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper UnlockedBitmap;
public long XpValue;
/**
 * Sets IsInitialized and empty defaults; the two bitmaps stay empty wrappers because
 * _getincrementalachievementdata copies only the image URIs.
 */
public void Initialize() {
IsInitialized = true;
AchievementId = "";
CurrentSteps = 0;
AchievementDescription = "";
FormattedCurrentSteps = "";
FormattedTotalSteps = "";
LastUpdatedTimestamp = 0L;
AchievementName = "";
Player = new com.biswajit.gpgservicenew.PlayerWrapper();
RevealedImageUri = "";
RevealedBitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
State = 0;
TotalSteps = 0;
TypeOfAchievement = 0;
UnlockedImageUri = "";
UnlockedBitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
XpValue = 0L;
}
@Override
 public String toString() {
 return BA.TypeToString(this, false);}
}
/**
 * Zero-length arrays make both fill loops skip, so no wrapper is created until a load supplies a
 * real count.
 */
public String  _class_globals() throws Exception{
_gplaygamesservice = new com.biswajit.gpgservicenew.SignInManager();
_ggames = new com.biswajit.gpgservicenew.GamesWrapper();
_gc = new com.biswajit.gpgservicenew.GamesClientWrapper();
_lbc = new com.biswajit.gpgservicenew.LeaderboardsClientWrapper();
_pc = new com.biswajit.gpgservicenew.PlayersClientWrapper();
_ac = new com.biswajit.gpgservicenew.AchievementsClientWrapper();
_arrachievement = new com.biswajit.gpgservicenew.AchievementWrapper[0];
{
int d0 = _arrachievement.length;
for (int i0 = 0;i0 < d0;i0++) {
_arrachievement[i0] = new com.biswajit.gpgservicenew.AchievementWrapper();
}
}
_arrleaderboards = new com.biswajit.gpgservicenew.LeaderboardWrapper[0];
{
int d0 = _arrleaderboards.length;
for (int i0 = 0;i0 < d0;i0++) {
_arrleaderboards[i0] = new com.biswajit.gpgservicenew.LeaderboardWrapper();
}
}
_leaderboardmapb4x = new bid.whist.map_b4x();
_achievementsmapb4x = new bid.whist.map_b4x();
_achievementsstandardtypemapb4x = new bid.whist.map_b4x();
_achievementsincrementaltypemapb4x = new bid.whist.map_b4x();
_eventprefix = "";
_signedin = false;
_loadleaderboardsonconnect = false;
_loadachievementsonconnect = false;
_usingsnapshotapi = false;
// Plain Object placeholders; _initialize swaps in the real parent and _startactivityforresult the
// real proxy.
_parentmodule = new Object();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_autosigninattemptcount = 0;
_kvs = new bid.whist.keyvaluestore();
_ion = new Object();
return "";
}
/**
 * Starts the resumable sub and returns at its first Wait For; the result is reported later through
 * <prefix>_AchievementIncremented on the callback module.
 */
public void  _achievement_increment(Object _callbackmodule,_achievementincrementaltype _achievement,int _numsteps) throws Exception{
ResumableSub_Achievement_Increment rsub = new ResumableSub_Achievement_Increment(this,_callbackmodule,_achievement,_numsteps);
rsub.resume(ba, null);
}
/**
 * Each resumable sub keeps its locals as fields and a state number; resume runs states until a
 * Wait For returns, and the runtime calls resume again with the awaited event's arguments in
 * result.
 */
public static class ResumableSub_Achievement_Increment extends BA.ResumableSub {
public ResumableSub_Achievement_Increment(bid.whist.gameplayleaderboardsandachievements parent,Object _callbackmodule,_achievementincrementaltype _achievement,int _numsteps) {
this.parent = parent;
this._callbackmodule = _callbackmodule;
this._achievement = _achievement;
this._numsteps = _numsteps;
}
bid.whist.gameplayleaderboardsandachievements parent;
Object _callbackmodule;
_achievementincrementaltype _achievement;
int _numsteps;
String _achievementid = "";
boolean _unlocked = false;
int _statuscode = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
anywheresoftware.b4a.keywords.Common.LogImpl("417301505","--->Achievement_Increment",0);
// The increment request is sent before the Wait For is registered; the sub resumes with the next
// gpgs_AchievementIncrementCompleted event raised on this module.
parent._ac.IncrementImmediate(ba,_achievement.AchievementId,_numsteps);
anywheresoftware.b4a.keywords.Common.WaitFor("gpgs_achievementincrementcompleted", ba, this, null);
this.state = 1;
return;
case 1:
this.state = -1;
// Event arguments arrive as (achievementId, unlocked, statusCode), cast here in that order.
_achievementid = (String) result[0];
_unlocked = (Boolean) result[1];
_statuscode = (Integer) result[2];
anywheresoftware.b4a.keywords.Common.LogImpl("417301508","AchievementId="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_achievementid)+", Name="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",parent._achievementsincrementaltypemapb4x._get(_achievementid))+", unlocked="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_unlocked)+", statusCode="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_statuscode),anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
anywheresoftware.b4a.keywords.Common.LogImpl("417301509",_achievement.UnlockedImageUri,0);
// Posts the original record and step count, not values from the event, so the callback sees
// CurrentSteps as it was before the increment.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_callbackmodule,anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",parent._eventprefix)+"_AchievementIncremented",_achievement,_numsteps);
if (true) break;

            }
        }
    }
}
/**
 * Sends unlock and reveal together and reports once, through
 * <prefix>_AchievementUnlockedOrRevealed, when the unlock event comes back.
 */
public void  _achievement_unlockandreveal(Object _callbackmodule,String _achievementid) throws Exception{
ResumableSub_Achievement_UnlockAndReveal rsub = new ResumableSub_Achievement_UnlockAndReveal(this,_callbackmodule,_achievementid);
rsub.resume(ba, null);
}
public static class ResumableSub_Achievement_UnlockAndReveal extends BA.ResumableSub {
public ResumableSub_Achievement_UnlockAndReveal(bid.whist.gameplayleaderboardsandachievements parent,Object _callbackmodule,String _achievementid) {
this.parent = parent;
this._callbackmodule = _callbackmodule;
this._achievementid = _achievementid;
}
bid.whist.gameplayleaderboardsandachievements parent;
Object _callbackmodule;
String _achievementid;
int _statuscode = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
parent._ac.UnlockImmediate(ba,_achievementid);
parent._ac.RevealImmediate(ba,_achievementid);
// Only the unlocked event is awaited; the reveal's own event goes to _gpgs_achievementrevealed,
// which just logs it.
anywheresoftware.b4a.keywords.Common.WaitFor("gpgs_achievementunlocked", ba, this, null);
this.state = 1;
return;
case 1:
this.state = -1;
// The id from the event overwrites the one passed in, so the callback receives the id the service
// reported.
_achievementid = (String) result[0];
_statuscode = (Integer) result[1];
anywheresoftware.b4a.keywords.Common.LogImpl("417367044","AchievementId="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_achievementid)+", Name="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",parent._achievementsincrementaltypemapb4x._get(_achievementid))+", statusCode="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_statuscode),anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
// Posted with the event's id and status code, so a nonzero status reaches the caller rather than
// being handled here.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_callbackmodule,anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",parent._eventprefix)+"_AchievementUnlockedOrRevealed",_achievementid,_statuscode);
if (true) break;

            }
        }
    }
}
/**
 * Reads the protected BA of this class instance through reflection so an activity can be started
 * from it in _startactivityforresult.
 */
public Object  _getba() throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), this);
return _jo.RunMethod("getBA",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
}
/**
 * Finishes in one pass, but callers still Wait For its "complete" event via the returned wrapper,
 * as _loadachievements does.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _getincrementalachievementdata(com.biswajit.gpgservicenew.AchievementWrapper _ach) throws Exception{
ResumableSub_GetIncrementalAchievementData rsub = new ResumableSub_GetIncrementalAchievementData(this,_ach);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_GetIncrementalAchievementData extends BA.ResumableSub {
public ResumableSub_GetIncrementalAchievementData(bid.whist.gameplayleaderboardsandachievements parent,com.biswajit.gpgservicenew.AchievementWrapper _ach) {
this.parent = parent;
this._ach = _ach;
}
bid.whist.gameplayleaderboardsandachievements parent;
com.biswajit.gpgservicenew.AchievementWrapper _ach;
_achievementincrementaltype _retach = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
// Reached only if resumed after finishing; the normal path returns the record from case 0.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = -1;
// Copies every reported field of the achievement into a fresh record so it can be kept after the
// service's buffer is released.
_retach = new _achievementincrementaltype();
_retach.Initialize();
_retach.AchievementId = _ach.GetAchievementId();
_retach.CurrentSteps = _ach.GetCurrentSteps();
_retach.AchievementDescription = _ach.GetDescription();
_retach.FormattedCurrentSteps = _ach.GetFormattedCurrentSteps();
_retach.FormattedTotalSteps = _ach.GetFormattedTotalSteps();
_retach.LastUpdatedTimestamp = _ach.GetLastUpdatedTimestamp();
_retach.AchievementName = _ach.GetName();
// Replaces the empty player wrapper made by Initialize with the one the achievement reports.
_retach.Player = _ach.GetPlayer();
_retach.RevealedImageUri = _ach.GetRevealedImageUri();
_retach.State = _ach.GetState();
_retach.TotalSteps = _ach.GetTotalSteps();
_retach.TypeOfAchievement = _ach.GetType();
_retach.UnlockedImageUri = _ach.GetUnlockedImageUri();
_retach.XpValue = _ach.GetXpValue();
// Completes the wrapper with the record, which the waiter reads as result[0].
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_retach);
return;

            }
        }
    }
}
/**
 * Answer to GetCurrentAccountName in GPGS_Connected; only logged.
 */
public String  _gpgs_accountnamereceived(String _name,int _statuscode) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("417694721","GPGS_AccountNameReceived(name="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_name)+")",0);
anywheresoftware.b4a.keywords.Common.LogImpl("417694722",_name,0);
anywheresoftware.b4a.keywords.Common.LogImpl("417694723",BA.NumberToString(_statuscode),0);
return "";
}
public String  _gpgs_achievementrevealed(String _achievementid,int _statuscode) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("418219009","achievement revealed. ID:"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_achievementid),0);
return "";
}
public String  _gpgs_achievementstepschanged(String _achievementid,boolean _changed,int _statuscode) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("418284545","achievement step changed. ID:"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_achievementid)+"\", changed:"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_changed),0);
return "";
}
/**
 * Answer to GetAppId in GPGS_Connected; only logged.
 */
public String  _gpgs_appidreceived(String _appid,int _statuscode) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("417629185","GPGS_AppIdReceived(id="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_appid)+")",0);
return "";
}
/**
 * Raised by the sign-in manager after a successful silent or manual sign-in.
 */
public void  _gpgs_connected() throws Exception{
ResumableSub_GPGS_Connected rsub = new ResumableSub_GPGS_Connected(this);
rsub.resume(ba, null);
}
public static class ResumableSub_GPGS_Connected extends BA.ResumableSub {
public ResumableSub_GPGS_Connected(bid.whist.gameplayleaderboardsandachievements parent) {
this.parent = parent;
}
bid.whist.gameplayleaderboardsandachievements parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
// Case 0 sets state 1 and breaks, so the loop goes straight on to the leaderboard check without
// suspending.
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("417760257","GPGS_Connected",0);
// Remembering success re-enables silent sign-in on the next _initialize, even if an earlier
// failure had turned it off.
parent._kvs._put("SilentSignIn",anywheresoftware.b4a.keywords.Common.True);
parent._signedin = anywheresoftware.b4a.keywords.Common.True;
// The clients must be fetched before the loads below, which call Load and LoadLeaderboardMetadata
// on _lbc and _ac.
parent._gc = parent._ggames.GetGamesClient(ba);
parent._lbc = parent._ggames.GetLeaderboardsClient(ba);
parent._pc = parent._ggames.GetPlayersClient(ba);
parent._ac = parent._ggames.GetAchievementsClient(ba);
parent._gc.GetAppId(ba);
parent._gc.GetCurrentAccountName(ba);
anywheresoftware.b4a.keywords.Common.LogImpl("417760269",BA.ObjectToString(parent._gc),0);
if (true) break;

case 1:
this.state = 4;
if (parent._loadleaderboardsonconnect) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// Waits for _loadleaderboards to finish, so the leaderboard map is full before achievements load
// and before the parent is told of the connection.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._loadleaderboards());
this.state = 8;
return;
case 8:
this.state = 4;
if (true) break;

// State 4 is reached both after the leaderboard load and directly when it is off, so each load
// runs independently of the other flag.
case 4:
this.state = 7;
if (parent._loadachievementsonconnect) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._loadachievements());
this.state = 9;
return;
case 9:
this.state = 7;
if (true) break;

case 7:
this.state = -1;
// Logs whether the parent has the _Connected sub; the post below is made either way.
anywheresoftware.b4a.keywords.Common.LogImpl("417760277","Event exists? "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",parent._eventprefix)+"_Connected="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",parent._xui.SubExists(ba,parent._parentmodule,anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",parent._eventprefix)+"_Connected",0)),0);
// Posted last, after any enabled loads, so the parent can use the maps as soon as it handles
// _Connected.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,parent._parentmodule,anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",parent._eventprefix)+"_Connected");
if (true) break;

            }
        }
    }
}
public String  _gpgs_ongpgsactivityresult(String _requestname,int _resultcode,anywheresoftware.b4a.objects.IntentWrapper _data) throws Exception{
return "";
}
/**
 * Second half of _showallachievements: the intent comes back as this event and is launched under
 * the request name "acintent".
 */
public String  _gpgs_receivedachievementsintent(anywheresoftware.b4a.objects.IntentWrapper _jaffyintent,int _statuscode) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("417563649","Received--should try to show",0);
_ggames.StartActivityForResult(ba,_jaffyintent,"acintent");
return "";
}
/**
 * Second half of _showallleaderboards, launched under the request name "lbintent".
 */
public String  _gpgs_receivedallleaderboardsintent(anywheresoftware.b4a.objects.IntentWrapper _jaffyintent,int _statuscode) throws Exception{
_ggames.StartActivityForResult(ba,_jaffyintent,"lbintent");
return "";
}
/**
 * Second half of _showleaderboardbytitle; this one goes through _startactivityforresult, so its
 * result arrives in _ion_event.
 */
public String  _gpgs_receivedleaderboardsintent(anywheresoftware.b4a.objects.IntentWrapper _jaffyintent,int _statuscode) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("416646145","GPGS_ReceivedLeaderboardsIntent StatusCode="+BA.NumberToString(_statuscode),0);
_startactivityforresult(_jaffyintent);
return "";
}
public String  _gpgs_resolutionresult(String _result) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("417956865","GPGS_ResolutionResult(result="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_result)+")",0);
return "";
}
public String  _gpgs_serviceunavailable(boolean _userresolveable) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("418022401","GPGS_ServiceUnavailable(userResolveable="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_userresolveable)+")",0);
return "";
}
/**
 * Example: silent sign-in in _initialize sets the count to 1; a first failure raises it to 2 and,
 * with a resolution, starts one; a second failure makes it 3, so no further resolution starts.
 */
public String  _gpgs_signinfailed(int _code,String _status) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("418087937","GPGS_SignInFailed(code="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_code)+", status="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_status)+", AutoSignInAttemptCount="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_autosigninattemptcount)+")",0);
_autosigninattemptcount = _autosigninattemptcount+1;
// Without a resolution, SilentSignIn is stored False so later launches skip the silent attempt
// until a sign-in succeeds.
if (_gplaygamesservice.HasResolution()) { 
anywheresoftware.b4a.keywords.Common.LogImpl("418087940","trying to resolve issue",0);
// Counts start at 0 when no silent sign-in ran, so manual sign-ins get one more resolution attempt
// than a silent start.
if (_autosigninattemptcount<3) { 
_gplaygamesservice.StartResolutionForResult();};
}else {
anywheresoftware.b4a.keywords.Common.LogImpl("418087943","GPGS_SignInFailed - No automatic resolution",0);
_kvs._put("SilentSignIn",anywheresoftware.b4a.keywords.Common.False);
};
return "";
}
/**
 * Completes _signout; _Disconnected is posted only when the parent defines it, unlike _Connected.
 */
public String  _gpgs_signoutcomplete() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("418153473","GPGS_SignOutComplete",0);
_signedin = anywheresoftware.b4a.keywords.Common.False;
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_parentmodule,_eventprefix+"_Disconnected")) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,_parentmodule,_eventprefix+"_Disconnected");
};
return "";
}
/**
 * Must be called before any other sub; _unusedflag is not read. The flags decide what
 * GPGS_Connected loads and whether sign-ins request the snapshot option.
 */
public String  _initialize(BA _ba,Object _parentmodulename,String _prefix,boolean _unusedflag,boolean _usesnapshotapi,boolean _loadleaderboards,boolean _loadacheivements) throws Exception{
// Runs first because innerInitialize resets every field through class_globals; setting the fields
// before it would lose them.
innerInitialize(_ba);
_eventprefix = _prefix;
_loadleaderboardsonconnect = _loadleaderboards;
_loadachievementsonconnect = _loadacheivements;
_parentmodule = _parentmodulename;
_usingsnapshotapi = _usesnapshotapi;
// The maps are initialized before sign-in starts because a fast GPGS_Connected may fill them.
_achievementsmapb4x._initialize(ba);
_achievementsstandardtypemapb4x._initialize(ba);
_achievementsincrementaltypemapb4x._initialize(ba);
_leaderboardmapb4x._initialize(ba);
// The "GPGS" event name is what routes the manager's events to the _gpgs_* subs and the gpgs_*
// Wait Fors in this class.
_gplaygamesservice.Initialize(ba,"GPGS");
_kvs._initialize(ba,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"settings");
// A missing key reads as True, so the first launch tries a silent sign-in.
if (BA.ObjectToBoolean(_kvs._getdefault("SilentSignIn",anywheresoftware.b4a.keywords.Common.True))) { 
_autosigninattemptcount = 1;
_gplaygamesservice.SilentSignIn("",_usingsnapshotapi);
};
return "";
}
/**
 * Receives activity results from the proxy made in _startactivityforresult; args[0] is the result
 * code and args[1] the intent.
 */
public Object  _ion_event(String _methodname,Object[] _args) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _intent = null;
anywheresoftware.b4j.object.JavaObject _jo = null;
// Only a RESULT_OK result is inspected; any other code returns Null without reading args[1].
if (android.app.Activity.RESULT_OK==BA.ObjectToNumber(_args[0])) { 
_intent = (anywheresoftware.b4a.objects.IntentWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.IntentWrapper(), (android.content.Intent)(_args[1])));
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _intent.getObject());
anywheresoftware.b4a.keywords.Common.LogImpl("416711686",BA.ObjectToString(_jo.RunMethod("getParcelableExtra",new Object[]{"android.intent.extra.ringtone.PICKED_URI"})),0);
};
return anywheresoftware.b4a.keywords.Common.Null;
}
/**
 * Reports through <prefix>_LeaderboardScoreSubmitted with a new-best flag and the score that was
 * sent.
 */
public void  _leaderboard_send_score(Object _callbackmodule,String _leaderboardid,int _score) throws Exception{
ResumableSub_Leaderboard_Send_Score rsub = new ResumableSub_Leaderboard_Send_Score(this,_callbackmodule,_leaderboardid,_score);
rsub.resume(ba, null);
}
/**
 * Unlike the other subs, this one catches exceptions so a bad submission result still ends in a
 * callback.
 */
public static class ResumableSub_Leaderboard_Send_Score extends BA.ResumableSub {
public ResumableSub_Leaderboard_Send_Score(bid.whist.gameplayleaderboardsandachievements parent,Object _callbackmodule,String _leaderboardid,int _score) {
this.parent = parent;
this._callbackmodule = _callbackmodule;
this._leaderboardid = _leaderboardid;
this._score = _score;
}
bid.whist.gameplayleaderboardsandachievements parent;
Object _callbackmodule;
String _leaderboardid;
int _score;
com.biswajit.gpgservicenew.ScoreSubmissionDataWrapper _submissiondata = null;
int _statuscode = 0;
/**
 * Starts False and stays False when case 3 fails before assigning it.
 */
boolean _newbest = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        // An exception thrown while catchState is nonzero jumps to that state, with the exception
        // stored for LastException. With catchState 0 it is rethrown. Case 1 arms catchState 5, so
        // a failure in reading the submission data or logging in case 3 lands in case 5. Case 6
        // runs with catchState 0 and posts the new-best flag that case 3 read, False on a failure.
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Sets state 1 before suspending so that, once resumed, case 7 flows into the try-guarded case 1.
parent._lbc.SubmitScoreImmediate(ba,_leaderboardid,_score);
anywheresoftware.b4a.keywords.Common.WaitFor("gpgs_scoresubmitted", ba, this, null);
this.state = 7;
return;
case 7:
this.state = 1;
_submissiondata = (com.biswajit.gpgservicenew.ScoreSubmissionDataWrapper) result[0];
// Event arguments are (submissionData, statusCode).
_statuscode = (Integer) result[1];
anywheresoftware.b4a.keywords.Common.LogImpl("417170435","After submitted event triggered.",0);
if (true) break;

case 1:
// the details below are read and logged inside a try block
this.state = 6;
this.catchState = 5;
this.state = 3;
if (true) break;

case 3:
this.state = 6;
this.catchState = 5;
// Read before the logging line so a failure in logging alone does not lose the flag.
_newbest = _submissiondata.GetScoreResult(2).NewBest();
anywheresoftware.b4a.keywords.Common.LogImpl("417170437","submissiondata.GetLeaderboardId="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_submissiondata.GetLeaderboardId())+", submissiondata.GetScoreResult="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_submissiondata.GetScoreResult(0).FormattedScore())+", StatusCode="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_statuscode)+", submissionData.GetScoreResult(submissionData.TIME_SPAN_ALL_TIME).ToString="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_submissiondata.GetScoreResult(2).ToString()),anywheresoftware.b4a.keywords.Common.Colors.Red);
anywheresoftware.b4a.keywords.Common.LogImpl("417170438","Callback exists? "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.SubExists(ba,_callbackmodule,anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",parent._eventprefix)+"_LeaderboardScoreSubmitted")),0);
if (true) break;

// Logs the caught exception and falls into case 6 so the callback is still posted.
case 5:
this.state = 6;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("417170440",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
if (true) break;
case 6:
this.state = -1;
this.catchState = 0;
// Passes the requested _score rather than any score reported back in the submission data.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_callbackmodule,anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",parent._eventprefix)+"_LeaderboardScoreSubmitted",_newbest,_score);
if (true) break;

            }
        } catch (Exception e) {
            // With no catch state armed, the exception leaves resume and reaches the runtime.
            if (this.catchState == 0) {
                throw e;
            }
            // Jumps to the armed catch case on the next loop pass and stores the exception for
            // LastException.
            this.state = this.catchState;
            ba.setLastException(e);
        }
        }
    }
}
/**
 * Turns the title into an id by value lookup in _leaderboardmapb4x, so it depends on leaderboards
 * having been loaded.
 */
public String  _leaderboard_send_score_bytitle(Object _callbackmodule,String _leaderboardtitle,int _score) throws Exception{
_leaderboard_send_score(_callbackmodule,BA.ObjectToString(_leaderboardmapb4x._getbyvalue(_leaderboardtitle)),_score);
return "";
}
/**
 * Returns a wrapper whose "complete" event fires once every achievement has been copied and the
 * buffer released.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _loadachievements() throws Exception{
ResumableSub_LoadAchievements rsub = new ResumableSub_LoadAchievements(this);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_LoadAchievements extends BA.ResumableSub {
public ResumableSub_LoadAchievements(bid.whist.gameplayleaderboardsandachievements parent) {
this.parent = parent;
}
bid.whist.gameplayleaderboardsandachievements parent;
int _count = 0;
int _statuscode = 0;
int _i = 0;
com.biswajit.gpgservicenew.AchievementWrapper _ach = null;
/**
 * Loop bounds kept as fields because the loop can suspend mid-iteration on the incremental path.
 */
int limit4;
int step4;
_achievementincrementaltype _achdata = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
parent._ac.Load(ba,anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.WaitFor("gpgs_achievementsloaded", ba, this, null);
this.state = 11;
return;
case 11:
this.state = 1;
_count = (Integer) result[0];
_statuscode = (Integer) result[1];
// Array length matches the loaded count; each slot is overwritten from the buffer in case 3.
parent._arrachievement = new com.biswajit.gpgservicenew.AchievementWrapper[_count];
{
int d0 = parent._arrachievement.length;
for (int i0 = 0;i0 < d0;i0++) {
parent._arrachievement[i0] = new com.biswajit.gpgservicenew.AchievementWrapper();
}
}
if (true) break;

case 1:
this.state = 10;
this.step4 = 1;
// Example: count 3 gives limit 2, so _i runs 0, 1, 2; count 0 gives limit -1, the body is skipped
// and case 10 releases the buffer.
this.limit4 = _count-1;
_i = 0 ;
this.state = 12;
if (true) break;
case 12:
this.state = 10;
if ((step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4)) this.state = 3;
if (true) break;

case 13:
this.state = 12;
_i = _i + step4 ;
if (true) break;

case 3:
this.state = 4;
// Reads entries while the buffer is still held; it is released only after the loop in case 10.
parent._arrachievement[_i] = parent._ac.GetAchievementFromBuffer(_i);
_ach = parent._arrachievement[_i];
if (true) break;

case 4:
this.state = 9;
// type 1 is an incremental achievement
if (_ach.GetType()==1) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
// Suspends the loop until the copied record comes back as result[0], then continues with the next
// index.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._getincrementalachievementdata(_ach));
this.state = 14;
return;
case 14:
this.state = 9;
_achdata = (_achievementincrementaltype) result[0];
// Keyed by achievement id, so a repeated id replaces the earlier record.
parent._achievementsincrementaltypemapb4x._put(_ach.GetAchievementId(),_achdata);
 if (true) break;

case 8:
this.state = 9;
anywheresoftware.b4a.keywords.Common.LogImpl("416384016","ach.GetAchievementId="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_ach.GetAchievementId())+", ach.GetDescription="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_ach.GetDescription()),anywheresoftware.b4a.keywords.Common.Colors.Yellow);
// Stores only the name for non-incremental achievements; no record is built for them.
parent._achievementsstandardtypemapb4x._put(_ach.GetAchievementId(),_ach.GetName());
 if (true) break;

// Every branch meets here and goes to case 13, which advances _i and re-tests the bound.
case 9:
this.state = 13;
 if (true) break;

case 10:
this.state = -1;
// Released after all entries are copied; the stored wrappers and records are what later code
// reads.
parent._ac.GetAchievementsBuffer().Release();
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

            }
        }
    }
}
/**
 * Same pattern as _loadachievements: wrapper completes after the id-to-name map is filled and the
 * buffer released.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _loadleaderboards() throws Exception{
ResumableSub_LoadLeaderBoards rsub = new ResumableSub_LoadLeaderBoards(this);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_LoadLeaderBoards extends BA.ResumableSub {
public ResumableSub_LoadLeaderBoards(bid.whist.gameplayleaderboardsandachievements parent) {
this.parent = parent;
}
bid.whist.gameplayleaderboardsandachievements parent;
int _count = 0;
int _statuscode = 0;
int _i = 0;
com.biswajit.gpgservicenew.LeaderboardWrapper _lbdata = null;
int limit4;
int step4;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
parent._lbc.LoadLeaderboardMetadata(ba,anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.WaitFor("gpgs_allleaderboardmetadataloaded", ba, this, null);
this.state = 5;
return;
case 5:
this.state = 1;
_count = (Integer) result[0];
_statuscode = (Integer) result[1];
// Replaces any earlier array, so a reload discards previous wrappers; map entries with the same id
// are overwritten.
parent._arrleaderboards = new com.biswajit.gpgservicenew.LeaderboardWrapper[_count];
{
int d0 = parent._arrleaderboards.length;
for (int i0 = 0;i0 < d0;i0++) {
parent._arrleaderboards[i0] = new com.biswajit.gpgservicenew.LeaderboardWrapper();
}
}
if (true) break;

case 1:
this.state = 4;
this.step4 = 1;
this.limit4 = _count-1;
_i = 0 ;
this.state = 6;
if (true) break;
case 6:
this.state = 4;
// With step 1, runs while _i is at most count - 1.
if ((step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4)) this.state = 3;
if (true) break;

case 7:
this.state = 6;
_i = _i + step4 ;
if (true) break;

case 3:
this.state = 7;
parent._arrleaderboards[_i] = parent._lbc.GetLeaderboardFromBuffer(_i);
_lbdata = parent._arrleaderboards[_i];
// Keyed by id with the display name as value, which the by-title methods search in reverse.
parent._leaderboardmapb4x._put(_lbdata.GetLeaderboardId(),_lbdata.GetDisplayName());
 if (true) break;

case 4:
this.state = -1;
// Released only after every entry is copied into the array and map.
parent._lbc.GetLeaderboardsBuffer().Release();
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

            }
        }
    }
}
/**
 * Only requests the intent; GPGS_ReceivedAchievementsIntent launches it when it arrives.
 */
public String  _showallachievements() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("416908289","ShowAllAchievements",0);
_ac.GetAchievementsIntent(ba);
return "";
}
/**
 * Requests the intent; GPGS_ReceivedAllLeaderboardsIntent launches it.
 */
public String  _showallleaderboards() throws Exception{
_lbc.GetAllLeaderboardsIntent(ba);
return "";
}
/**
 * Resolves the title through the leaderboard map, then waits for GPGS_ReceivedLeaderboardsIntent
 * to launch the screen.
 */
public String  _showleaderboardbytitle(String _leaderboardtitle) throws Exception{
_lbc.GetLeaderboardIntent(ba,BA.ObjectToString(_leaderboardmapb4x._getbyvalue(_leaderboardtitle)));
return "";
}
/**
 * Starts a manual sign-in with the snapshot option chosen in _initialize; success arrives as
 * GPGS_Connected, failure as GPGS_SignInFailed.
 */
public String  _signin(boolean _manualsignin) throws Exception{
_gplaygamesservice.ManualSignIn("",_usingsnapshotapi);
return "";
}
/**
 * Completion arrives as GPGS_SignOutComplete, which clears _signedin.
 */
public String  _signout() throws Exception{
_gplaygamesservice.SignOut();
return "";
}
public String  _startactivityforresult(anywheresoftware.b4a.objects.IntentWrapper _intentw) throws Exception{
anywheresoftware.b4j.object.JavaObject _someact = null;
_someact = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _getba());
// Creates an activity-result proxy with event prefix "ion", keeps it in _ion, and starts the
// intent with it so the result is raised as ion_Event.
_someact.RunMethod("startActivityForResult",new Object[]{_ion=_someact.CreateEvent(ba,"anywheresoftware.b4a.IOnActivityResult","ion",anywheresoftware.b4a.keywords.Common.Null),_intentw.getObject()});
return "";
}
/**
 * Reveals and unlocks every standard achievement and advances incremental ones by one step; it
 * reports to no callback.
 */
public void  _unlockallachievementsandincrement() throws Exception{
ResumableSub_UnlockAllAchievementsAndIncrement rsub = new ResumableSub_UnlockAllAchievementsAndIncrement(this);
rsub.resume(ba, null);
}
public static class ResumableSub_UnlockAllAchievementsAndIncrement extends BA.ResumableSub {
public ResumableSub_UnlockAllAchievementsAndIncrement(bid.whist.gameplayleaderboardsandachievements parent) {
this.parent = parent;
}
bid.whist.gameplayleaderboardsandachievements parent;
int _count = 0;
int _statuscode = 0;
int _x = 0;
com.biswajit.gpgservicenew.AchievementWrapper _achd = null;
int limit5;
int step5;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("417104897","Button_UnlockAchievement_Click",anywheresoftware.b4a.keywords.Common.Colors.Magenta);
// Loads into the client's buffer without keeping an array or touching the maps, unlike
// _loadachievements.
parent._ac.Load(ba,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("gpgs_achievementsloaded", ba, this, null);
this.state = 15;
return;
case 15:
this.state = 1;
_count = (Integer) result[0];
_statuscode = (Integer) result[1];
anywheresoftware.b4a.keywords.Common.LogImpl("417104900","GPGS_AchievementsLoaded in Button_UnlockAchievement_Click count="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_count)+", statusCode="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_statuscode),anywheresoftware.b4a.keywords.Common.Colors.Magenta);
if (true) break;

case 1:
this.state = 14;
this.step5 = 1;
this.limit5 = _count-1;
_x = 0 ;
this.state = 16;
if (true) break;
case 16:
this.state = 14;
if ((step5 > 0 && _x <= limit5) || (step5 < 0 && _x >= limit5)) this.state = 3;
if (true) break;

case 17:
this.state = 16;
_x = _x + step5 ;
if (true) break;

case 3:
this.state = 4;
// Reads straight from the buffer, which stays valid until case 14 releases it.
_achd = parent._ac.GetAchievementFromBuffer(_x);
anywheresoftware.b4a.keywords.Common.LogImpl("417104908","STATE="+BA.NumberToString(_achd.GetState()),0);
anywheresoftware.b4a.keywords.Common.LogImpl("417104909",BA.NumberToString(2),0);
anywheresoftware.b4a.keywords.Common.LogImpl("417104910",BA.NumberToString(1),0);
anywheresoftware.b4a.keywords.Common.LogImpl("417104911",BA.NumberToString(0),0);
anywheresoftware.b4a.keywords.Common.LogImpl("417104912","TYPE="+BA.NumberToString(_achd.GetType()),0);
anywheresoftware.b4a.keywords.Common.LogImpl("417104913",BA.NumberToString(0),0);
anywheresoftware.b4a.keywords.Common.LogImpl("417104914",BA.NumberToString(1),0);
if (true) break;

case 4:
this.state = 13;
// switchObjectToInt gives the index of the match among (0, 1); any other type falls to the break
// with state 13, skipping the achievement.
switch (BA.switchObjectToInt(_achd.GetType(),0,1)) {
case 0: {
this.state = 6;
if (true) continue;
 }
case 1: {
this.state = 8;
if (true) continue;
 }
}
if (true) break;

case 6:
this.state = 13;
// Reveal then unlock are sent without waiting; their events go to the _gpgs_* handlers, not to
// this sub.
parent._ac.RevealImmediate(ba,_achd.GetAchievementId());
parent._ac.UnlockImmediate(ba,_achd.GetAchievementId());
 if (true) break;

case 8:
this.state = 9;
anywheresoftware.b4a.keywords.Common.LogImpl("417104921","achd.GetName="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_achd.GetName())+", achd.GetCurrentSteps="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_achd.GetCurrentSteps())+", achd.GetTotalSteps="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_achd.GetTotalSteps()),0);
if (true) break;

case 9:
this.state = 12;
// Example: 3 of 5 steps gives 3 < 4, so steps become 4; at 4 of 5 the test 4 < 4 fails and nothing
// is sent, so this never completes an incremental achievement.
if (_achd.GetCurrentSteps()<_achd.GetTotalSteps()-1) { 
this.state = 11;
}if (true) break;

case 11:
this.state = 12;
anywheresoftware.b4a.keywords.Common.LogImpl("417104923","Setting steps to "+BA.NumberToString((_achd.GetCurrentSteps()+1)),anywheresoftware.b4a.keywords.Common.Colors.Yellow);
parent._ac.SetStepsImmediate(ba,_achd.GetAchievementId(),_achd.GetCurrentSteps()+1);
 if (true) break;

case 12:
this.state = 13;
 if (true) break;

case 13:
this.state = 17;
 if (true) break;

// Ends by releasing the buffer; the sub completes without a return value or callback.
case 14:
this.state = -1;
parent._ac.GetAchievementsBuffer().Release();
if (true) break;

            }
        }
    }
}
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// Sets the sender for the Sender keyword, then returns SubNotFound so the runtime dispatches
// through htSubs.
return BA.SubDelegator.SubNotFound;
}
// Event handlers below are consumed through Wait For in the resumable subs above.
public void  _complete() throws Exception{
}
public void  _gpgs_achievementincrementcompleted(String _achievementid,boolean _unlocked,int _statuscode) throws Exception{
}
/**
 * Its (count, statusCode) arrive in result[0] and result[1] of the subs waiting on
 * gpgs_achievementsloaded.
 */
public void  _gpgs_achievementsloaded(int _count,int _statuscode) throws Exception{
}
public void  _gpgs_achievementunlocked(String _achievementid,int _statuscode) throws Exception{
}
public void  _gpgs_allleaderboardmetadataloaded(int _count,int _statuscode) throws Exception{
}
/**
 * Its (submissionData, statusCode) arrive in result[0] and result[1] of the score submission sub.
 */
public void  _gpgs_scoresubmitted(com.biswajit.gpgservicenew.ScoreSubmissionDataWrapper _submissiondata,int _statuscode) throws Exception{
}
/**
 * Caps a value at an upper limit: (12, 10) returns 10, (7, 10) returns 7.
 */
public long  _ifgreaterthan_makeequal(long _value,long _limit) throws Exception{
if (_value > _limit) {
return _limit;
}
return _value;
}
/**
 * Raises a value to a lower limit: (3, 5) returns 5, (8, 5) returns 8.
 */
public long  _iflessthan_makeequal(long _value,long _limit) throws Exception{
if (_value < _limit) {
return _limit;
}
return _value;
}
}
