/*
 * Wraps a games-services library for a B4A app. It signs the player in, loads leaderboard and
 * achievement metadata into lookup maps, submits scores, and unlocks, reveals and increments
 * achievements. It also opens the service's leaderboard and achievement screens. Initialize must
 * run first: it resets the fields, stores the owner module and event prefix, and may start a
 * silent sign-in whose results arrive in the GPGS_* subs. On GPGS_Connected the clients are
 * replaced, leaderboards and then achievements are optionally loaded, and only then is
 * <prefix>_Connected raised. Each long operation is a resumable sub that starts a call, waits for
 * the matching GPGS_* event, then reports to a callback module with CallSubDelayed.
 */
package bid.whist;

import android.app.Activity;
import android.content.Intent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4j.object.JavaObject;

import com.biswajit.gpgservicenew.AchievementWrapper;
import com.biswajit.gpgservicenew.AchievementsClientWrapper;
import com.biswajit.gpgservicenew.GamesClientWrapper;
import com.biswajit.gpgservicenew.GamesWrapper;
import com.biswajit.gpgservicenew.LeaderboardWrapper;
import com.biswajit.gpgservicenew.LeaderboardsClientWrapper;
import com.biswajit.gpgservicenew.PlayerWrapper;
import com.biswajit.gpgservicenew.PlayersClientWrapper;
import com.biswajit.gpgservicenew.ScoreSubmissionDataWrapper;
import com.biswajit.gpgservicenew.SignInManager;

import java.lang.reflect.Method;
import java.util.HashMap;

public class gameplayleaderboardsandachievements extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the method table loaded through reflection by the first instance is reused by
     * every later instance of this class.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Creates the BA context only on the first call, but runs class_globals on every call, so each
     * Initialize resets all fields to their defaults before _initialize stores its own values.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "bid.whist.gameplayleaderboardsandachievements");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode _class_globals is invoked by reflection; otherwise it is raised as the
        // class_globals event through BA.
        if (BA.isShellModeRuntimeCheck(ba)) {
			   this.getClass().getMethod("_class_globals", bid.whist.gameplayleaderboardsandachievements.class).invoke(this, new Object[] {null});
        }
        else {
            ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

 public Common __c = null;
/**
 * Sign-in manager; _initialize gives it the event name GPGS, which is the prefix of the _gpgs_*
 * subs below.
 */
public SignInManager _gplaygamesservice = null;
public GamesWrapper _ggames = null;
/**
 * These four clients start as empty wrappers and are replaced only in GPGS_Connected with clients
 * taken from _ggames.
 */
public GamesClientWrapper _gc = null;
public LeaderboardsClientWrapper _lbc = null;
public PlayersClientWrapper _pc = null;
public AchievementsClientWrapper _ac = null;
/**
 * Both arrays are reallocated by the loaders to hold one entry per item in the loaded buffer.
 */
public AchievementWrapper[] _arrachievement = null;
public LeaderboardWrapper[] _arrleaderboards = null;
/**
 * Leaderboard id to display name; the by-title methods search it by value, so they depend on
 * LoadLeaderBoards having filled it.
 */
public bid.whist.map_b4x _leaderboardmapb4x = null;
public bid.whist.map_b4x _achievementsmapb4x = null;
/**
 * Achievement id to name, for achievements whose type is not 1.
 */
public bid.whist.map_b4x _achievementsstandardtypemapb4x = null;
/**
 * Achievement id to a full _achievementincrementaltype record, for type 1 achievements.
 */
public bid.whist.map_b4x _achievementsincrementaltypemapb4x = null;
/**
 * Prefix of every callback sub name raised here; with prefix "GP" the connect callback is
 * GP_Connected and the score callback GP_LeaderboardScoreSubmitted.
 */
public String _eventprefix = "";
/**
 * Set true in GPGS_Connected and false in GPGS_SignOutComplete.
 */
public boolean _signedin = false;
public boolean _loadleaderboardsonconnect = false;
public boolean _loadachievementsonconnect = false;
public boolean _usingsnapshotapi = false;
public Object _parentmodule = null;
public B4XViewWrapper.XUI _xui = null;
/**
 * Counts sign-in attempts, starting at 1 when Initialize starts a silent sign-in;
 * GPGS_SignInFailed uses it to cap automatic resolution.
 */
public int _autosigninattemptcount = 0;
/**
 * Holds the SilentSignIn flag in a store named settings in the internal directory, so the choice
 * to try silent sign-in carries over to later runs.
 */
public bid.whist.keyvaluestore _kvs = null;
/**
 * Holds the activity-result listener built in StartActivityForResult, whose events reach
 * _ion_event.
 */
public Object _ion = null;
public bid.whist.main_2 _main = null;
public bid.whist.listhelper _listhelper = null;
public bid.whist.codconstants _codconstants = null;
public bid.whist.codjson _codjson = null;
public bid.whist.starter _starter = null;
public bid.whist.b4xpages _b4xpages = null;
public bid.whist.b4xcollections _b4xcollections = null;
/**
 * Returns to the caller at the first WaitFor; the outcome comes later as
 * <prefix>_AchievementIncremented on the callback module, carrying the achievement record and
 * numSteps.
 */
public void  _achievement_increment(Object _callbackmodule,bid.whist.gameplayleaderboardsandachievements._achievementincrementaltype _achievement,int _numsteps) throws Exception{
ResumableSub_Achievement_Increment rsub = new ResumableSub_Achievement_Increment(this,_callbackmodule,_achievement,_numsteps);
rsub.resume(ba, null);
}
public static class ResumableSub_Achievement_Increment extends BA.ResumableSub {
public ResumableSub_Achievement_Increment(bid.whist.gameplayleaderboardsandachievements parent,Object _callbackmodule,bid.whist.gameplayleaderboardsandachievements._achievementincrementaltype _achievement,int _numsteps) {
this.parent = parent;
this._callbackmodule = _callbackmodule;
this._achievement = _achievement;
this._numsteps = _numsteps;
}
bid.whist.gameplayleaderboardsandachievements parent;
Object _callbackmodule;
bid.whist.gameplayleaderboardsandachievements._achievementincrementaltype _achievement;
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
parent.__c.LogImpl("09109505","--->Achievement_Increment",0);
parent._ac.IncrementImmediate(ba,_achievement.AchievementId,_numsteps);
parent.__c.WaitFor("gpgs_achievementincrementcompleted", ba, this, null);
this.state = 1;
return;
case 1:
this.state = -1;
// result holds the event's parameters in declaration order: achievement id, unlocked flag, status
// code.
_achievementid = (String) result[0];
_unlocked = (Boolean) result[1];
_statuscode = (Integer) result[2];
// The name is looked up in the incremental-type map, which LoadAchievements fills.
parent.__c.LogImpl("09109508","AchievementId="+parent.__c.SmartStringFormatter("",_achievementid)+", Name="+parent.__c.SmartStringFormatter("",parent._achievementsincrementaltypemapb4x._get(_achievementid))+", unlocked="+parent.__c.SmartStringFormatter("",_unlocked)+", statusCode="+parent.__c.SmartStringFormatter("",_statuscode),Common.Colors.DarkGray);
parent.__c.LogImpl("09109509",_achievement.UnlockedImageUri,0);
// Reports after logging whatever the status code; CallSubDelayed3 queues the call instead of
// running it at once.
parent.__c.CallSubDelayed3(ba,_callbackmodule,parent.__c.SmartStringFormatter("",parent._eventprefix)+"_AchievementIncremented",_achievement,_numsteps);
 if (true) break;

            }
        }
    }
}
/**
 * Plain record copied from an AchievementWrapper by GetIncrementalAchievementData. The two bitmap
 * fields are never set in this class and stay as the empty wrappers made by Initialize.
 */
public static class _achievementincrementaltype {
public boolean IsInitialized;
public String AchievementId;
public int CurrentSteps;
public String AchievementDescription;
public String FormattedCurrentSteps;
public String FormattedTotalSteps;
public long LastUpdatedTimestamp;
public String AchievementName;
public PlayerWrapper Player;
public String RevealedImageUri;
public CanvasWrapper.BitmapWrapper RevealedBitmap;
public int State;
public int TotalSteps;
public int TypeOfAchievement;
public String UnlockedImageUri;
public CanvasWrapper.BitmapWrapper UnlockedBitmap;
public long XpValue;
/**
 * Gives every string an empty value and every object field a new wrapper, so no field is left
 * null, and marks the record as initialized.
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
Player = new PlayerWrapper();
RevealedImageUri = "";
RevealedBitmap = new CanvasWrapper.BitmapWrapper();
State = 0;
TotalSteps = 0;
TypeOfAchievement = 0;
UnlockedImageUri = "";
UnlockedBitmap = new CanvasWrapper.BitmapWrapper();
XpValue = 0L;
}
@Override
		public String toString() {
			// Formats the fields through B4A's type-to-string helper for logging.
			return BA.TypeToString(this, false);
		}}
/**
 * Sends unlock and reveal back to back, then waits for the unlocked event. Its id and status code
 * are passed to <prefix>_AchievementUnlockedOrRevealed on the callback module.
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
parent.__c.WaitFor("gpgs_achievementunlocked", ba, this, null);
this.state = 1;
return;
case 1:
this.state = -1;
// The id from the event replaces the one passed in before it is logged and reported.
_achievementid = (String) result[0];
_statuscode = (Integer) result[1];
parent.__c.LogImpl("09175044","AchievementId="+parent.__c.SmartStringFormatter("",_achievementid)+", Name="+parent.__c.SmartStringFormatter("",parent._achievementsincrementaltypemapb4x._get(_achievementid))+", statusCode="+parent.__c.SmartStringFormatter("",_statuscode),Common.Colors.DarkGray);
parent.__c.CallSubDelayed3(ba,_callbackmodule,parent.__c.SmartStringFormatter("",parent._eventprefix)+"_AchievementUnlockedOrRevealed",_achievementid,_statuscode);
 if (true) break;

            }
        }
    }
}
/**
 * Resets every field to its default; it runs inside innerInitialize on each Initialize, before
 * _initialize assigns its arguments.
 */
public String  _class_globals() throws Exception{
_gplaygamesservice = new SignInManager();
_ggames = new GamesWrapper();
_gc = new GamesClientWrapper();
_lbc = new LeaderboardsClientWrapper();
_pc = new PlayersClientWrapper();
_ac = new AchievementsClientWrapper();
// Both arrays start with zero length, so these fill loops run no iterations until the loaders
// allocate one slot per loaded item.
_arrachievement = new AchievementWrapper[0];
{
int d0 = _arrachievement.length;
for (int i0 = 0;i0 < d0;i0++) {
_arrachievement[i0] = new AchievementWrapper();
}
}
_arrleaderboards = new LeaderboardWrapper[0];
{
int d0 = _arrleaderboards.length;
for (int i0 = 0;i0 < d0;i0++) {
_arrleaderboards[i0] = new LeaderboardWrapper();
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
// _parentmodule and _ion start as plain objects; Initialize replaces the first and
// StartActivityForResult the second.
_parentmodule = new Object();
_xui = new B4XViewWrapper.XUI();
_autosigninattemptcount = 0;
_kvs = new bid.whist.keyvaluestore();
_ion = new Object();
return "";
}
/**
 * Wraps this instance in a JavaObject and calls its getBA method, returning the BA context as an
 * untyped object for further JavaObject calls.
 */
public Object  _getba() throws Exception{
JavaObject _jo = null;
_jo = new JavaObject();
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), this);
return _jo.RunMethod("getBA",(Object[])(Common.Null));
}
/**
 * Copies the achievement's fields into a new record without waiting. It is still a resumable sub,
 * so callers can Wait For its complete event, where the record arrives as result[0].
 */
public Common.ResumableSubWrapper  _getincrementalachievementdata(AchievementWrapper _ach) throws Exception{
ResumableSub_GetIncrementalAchievementData rsub = new ResumableSub_GetIncrementalAchievementData(this,_ach);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_GetIncrementalAchievementData extends BA.ResumableSub {
public ResumableSub_GetIncrementalAchievementData(bid.whist.gameplayleaderboardsandachievements parent,AchievementWrapper _ach) {
this.parent = parent;
this._ach = _ach;
}
bid.whist.gameplayleaderboardsandachievements parent;
AchievementWrapper _ach;
bid.whist.gameplayleaderboardsandachievements._achievementincrementaltype _retach = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
parent.__c.ReturnFromResumableSub(this,null);return;

case 0:
this.state = -1;
_retach = new bid.whist.gameplayleaderboardsandachievements._achievementincrementaltype();
_retach.Initialize();
_retach.AchievementId = _ach.GetAchievementId();
_retach.CurrentSteps = _ach.GetCurrentSteps();
_retach.AchievementDescription = _ach.GetDescription();
_retach.FormattedCurrentSteps = _ach.GetFormattedCurrentSteps();
_retach.FormattedTotalSteps = _ach.GetFormattedTotalSteps();
_retach.LastUpdatedTimestamp = _ach.GetLastUpdatedTimestamp();
_retach.AchievementName = _ach.GetName();
_retach.Player = _ach.GetPlayer();
_retach.RevealedImageUri = _ach.GetRevealedImageUri();
_retach.State = _ach.GetState();
_retach.TotalSteps = _ach.GetTotalSteps();
_retach.TypeOfAchievement = _ach.GetType();
_retach.UnlockedImageUri = _ach.GetUnlockedImageUri();
_retach.XpValue = _ach.GetXpValue();
parent.__c.ReturnFromResumableSub(this,_retach);return;

            }
        }
    }
}
/**
 * Answers the GetCurrentAccountName call made in GPGS_Connected; the name and status code are only
 * logged.
 */
public String  _gpgs_accountnamereceived(String _accname,int _statuscode) throws Exception{
Common.LogImpl("09502721","GPGS_AccountNameReceived(name="+__c.SmartStringFormatter("",_accname)+")",0);
Common.LogImpl("09502722",_accname,0);
Common.LogImpl("09502723",BA.NumberToString(_statuscode),0);
return "";
}
public String  _gpgs_achievementrevealed(String _achid,int _statuscode) throws Exception{
Common.LogImpl("010027009","achievement revealed. ID:"+__c.SmartStringFormatter("",_achid),0);
return "";
}
public String  _gpgs_achievementstepschanged(String _achid,boolean _changed,int _statuscode) throws Exception{
Common.LogImpl("010092545","achievement step changed. ID:"+__c.SmartStringFormatter("",_achid)+"\", changed:"+__c.SmartStringFormatter("",_changed),0);
return "";
}
/**
 * Answers the GetAppId call made in GPGS_Connected; only logged.
 */
public String  _gpgs_appidreceived(String _appid,int _statuscode) throws Exception{
Common.LogImpl("09437185","GPGS_AppIdReceived(id="+__c.SmartStringFormatter("",_appid)+")",0);
return "";
}
/**
 * Runs after a successful sign-in, silent or manual; its later steps continue asynchronously after
 * the optional loads.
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
this.state = 1;
parent.__c.LogImpl("09568257","GPGS_Connected",0);
// Recording success keeps silent sign-in enabled for the next Initialize.
parent._kvs._put("SilentSignIn",parent.__c.True);
parent._signedin = parent.__c.True;
// Replaces the placeholder clients with ones from the signed-in games object; every later call
// through _lbc, _pc and _ac uses these.
parent._gc = parent._ggames.GetGamesClient(ba);
parent._lbc = parent._ggames.GetLeaderboardsClient(ba);
parent._pc = parent._ggames.GetPlayersClient(ba);
parent._ac = parent._ggames.GetAchievementsClient(ba);
// Both requests are answered asynchronously by GPGS_AppIdReceived and GPGS_AccountNameReceived.
parent._gc.GetAppId(ba);
parent._gc.GetCurrentAccountName(ba);
parent.__c.LogImpl("09568269",BA.ObjectToString(parent._gc),0);
if (true) break;

case 1:
//if
this.state = 4;
// Leaderboards are loaded and awaited before achievements, and both finish before _Connected is
// raised. The parent can therefore use title lookups and the achievement maps as soon as it learns
// of the connection.
if (parent._loadleaderboardsonconnect) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// Waits for LoadLeaderBoards' complete event; state 8 then passes on to the achievements check.
parent.__c.WaitFor("complete", ba, this, parent._loadleaderboards());
this.state = 8;
return;
case 8:
this.state = 4;
 if (true) break;

case 4:
//if
this.state = 7;
if (parent._loadachievementsonconnect) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
parent.__c.WaitFor("complete", ba, this, parent._loadachievements());
this.state = 9;
return;
case 9:
this.state = 7;
 if (true) break;

case 7:
this.state = -1;
// Logs whether the parent has a sub named <prefix>_Connected; the call below is made either way.
parent.__c.LogImpl("09568277","Event exists? "+parent.__c.SmartStringFormatter("",parent._eventprefix)+"_Connected="+parent.__c.SmartStringFormatter("",parent._xui.SubExists(ba,parent._parentmodule,parent.__c.SmartStringFormatter("",parent._eventprefix)+"_Connected",0)),0);
// CallSubDelayed queues the call to the parent module, so it runs after this handler has returned.
parent.__c.CallSubDelayed(ba,parent._parentmodule,parent.__c.SmartStringFormatter("",parent._eventprefix)+"_Connected");
if (true) break;
}
}
}
}
public String  _gpgs_ongpgsactivityresult(String _eventname,int _requestcode,IntentWrapper _data) throws Exception{
return "";
}
/**
 * Reply to ShowAllAchievements; starts the returned intent under the event name acintent.
 */
public String  _gpgs_receivedachievementsintent(IntentWrapper _result,int _statuscode) throws Exception{
Common.LogImpl("09371649","Received--should try to show",0);
_ggames.StartActivityForResult(ba,_result,"acintent");
return "";
}
/**
 * Reply to ShowAllLeaderboards; starts the returned intent under the event name lbintent.
 */
public String  _gpgs_receivedallleaderboardsintent(IntentWrapper _result,int _statuscode) throws Exception{
_ggames.StartActivityForResult(ba,_result,"lbintent");
return "";
}
/**
 * Reply to ShowLeaderboardByTitle. Unlike the other two screens it goes through
 * StartActivityForResult, so its result returns to _ion_event.
 */
public String  _gpgs_receivedleaderboardsintent(IntentWrapper _result,int _statuscode) throws Exception{
Common.LogImpl("08454145","GPGS_ReceivedLeaderboardsIntent StatusCode="+BA.NumberToString(_statuscode),0);
_startactivityforresult(_result);
return "";
}
public String  _gpgs_resolutionresult(String _reason) throws Exception{
Common.LogImpl("09764865","GPGS_ResolutionResult(result="+__c.SmartStringFormatter("",_reason)+")",0);
return "";
}
public String  _gpgs_serviceunavailable(boolean _userresolveable) throws Exception{
Common.LogImpl("09830401","GPGS_ServiceUnavailable(userResolveable="+__c.SmartStringFormatter("",_userresolveable)+")",0);
return "";
}
/**
 * Every failure increments the count, and automatic resolution starts only while the count is
 * below 3. After a silent sign-in (count 1), the first failure makes it 2 and resolves, and the
 * second makes it 3 and stops. A successful connection leaves the count unchanged.
 */
public String  _gpgs_signinfailed(int _statuscode,String _statuscodetext) throws Exception{
Common.LogImpl("09895937","GPGS_SignInFailed(code="+__c.SmartStringFormatter("",_statuscode)+", status="+__c.SmartStringFormatter("",_statuscodetext)+", AutoSignInAttemptCount="+__c.SmartStringFormatter("",_autosigninattemptcount)+")",0);
_autosigninattemptcount = _autosigninattemptcount+1;
if (_gplaygamesservice.HasResolution()) { 
Common.LogImpl("09895940","trying to resolve issue",0);
if (_autosigninattemptcount<3) { 
_gplaygamesservice.StartResolutionForResult();
 };
 }else {
// With no resolution available, silent sign-in is switched off in the store, so later Initialize
// calls skip it until a connection sets the flag true again.
Common.LogImpl("09895943","GPGS_SignInFailed - No automatic resolution",0);
_kvs._put("SilentSignIn",__c.False);
 };
return "";
}
/**
 * Runs when SignOut finishes; unlike _Connected, _Disconnected is queued only if the parent
 * defines it.
 */
public String  _gpgs_signoutcomplete() throws Exception{
Common.LogImpl("09961473","GPGS_SignOutComplete",0);
_signedin = __c.False;
if (__c.SubExists(ba,_parentmodule,_eventprefix+"_Disconnected")) { 
__c.CallSubDelayed(ba,_parentmodule,_eventprefix+"_Disconnected");
 };
return "";
}
// Event targets for the Wait For calls above
public void  _complete() throws Exception{
}
public void  _gpgs_achievementincrementcompleted(String _achievementid,boolean _unlocked,int _statuscode) throws Exception{
}
public void  _gpgs_achievementsloaded(int _count,int _statuscode) throws Exception{
}
public void  _gpgs_achievementunlocked(String _achievementid,int _statuscode) throws Exception{
}
public void  _gpgs_allleaderboardmetadataloaded(int _count,int _statuscode) throws Exception{
}
public void  _gpgs_scoresubmitted(ScoreSubmissionDataWrapper _submissiondata,int _statuscode) throws Exception{
}
/**
 * Clamps from above: value 12 with limit 10 gives 10, and value 7 gives 7.
 */
public long  _ifgreaterthan_makeequal(long _value,long _limit) throws Exception{
if (_value>_limit) { 
return _limit;
 };
return _value;
}
/**
 * Clamps from below: value 3 with limit 5 gives 5, and value 8 gives 8.
 */
public long  _iflessthan_makeequal(long _value,long _limit) throws Exception{
if (_value<_limit) { 
return _limit;
 };
return _value;
}
/**
 * Must be the first call. innerInitialize comes first because its class_globals step would
 * otherwise overwrite the values stored here. If the stored SilentSignIn flag is true, or absent
 * (default true), a silent sign-in starts and its results come back through the GPGS subs.
 */
public String  _initialize(BA _ba,Object _parentm,String _eventname,boolean _enablegamesapi,boolean _usingsnapshots,boolean _loadleaderboards,boolean _loadachievements) throws Exception{
innerInitialize(_ba);
_eventprefix = _eventname;
_loadleaderboardsonconnect = _loadleaderboards;
_loadachievementsonconnect = _loadachievements;
_parentmodule = _parentm;
_usingsnapshotapi = _usingsnapshots;
// The maps are initialized here, before any load can put entries into them.
_achievementsmapb4x._initialize(ba);
_achievementsstandardtypemapb4x._initialize(ba);
_achievementsincrementaltypemapb4x._initialize(ba);
_leaderboardmapb4x._initialize(ba);
_gplaygamesservice.Initialize(ba,"GPGS");
_kvs._initialize(ba,Common.File.getDirInternal(),"settings");
if (BA.ObjectToBoolean(_kvs._getdefault("SilentSignIn",__c.True))) { 
// Counting this silent attempt as the first allows at most one automatic resolution if it fails.
_autosigninattemptcount = 1;
_gplaygamesservice.SilentSignIn("",_usingsnapshotapi);
 };
return "";
}
public Object  _ion_event(String _methodname,Object[] _args) throws Exception{
// args[0] is the result code and args[1] the returned intent. Only for RESULT_OK does it read a
// parcelable extra by key and log it; Null is returned in every case.
if (Activity.RESULT_OK==BA.ObjectToNumber(_args[0])) { 
IntentWrapper _data = new IntentWrapper();
_data = (IntentWrapper) AbsObjectWrapper.ConvertToWrapper(new IntentWrapper(), (Intent)(_args[1]));
JavaObject _jo = new JavaObject();
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _data.getObject());
Object _componentname = _jo.RunMethod("getParcelableExtra",new Object[]{"android.intent.extra.ringtone.PICKED_URI"});
Common.LogImpl("08519686",BA.ObjectToString(_componentname),0);
 };
return Common.Null;
}
/**
 * Submits a score without blocking the caller; the result arrives later as
 * <prefix>_LeaderboardScoreSubmitted on the callback module.
 */
public void  _leaderboard_send_score(Object _callbackmodule,String _leaderboardid,int _score) throws Exception{
ResumableSub_Leaderboard_Send_Score rsub = new ResumableSub_Leaderboard_Send_Score(this,_callbackmodule,_leaderboardid,_score);
rsub.resume(ba, null);
}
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
ScoreSubmissionDataWrapper _submissiondata = null;
int _statuscode = 0;
boolean _newbest = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent._lbc.SubmitScoreImmediate(ba,_leaderboardid,_score);
parent.__c.WaitFor("gpgs_scoresubmitted", ba, this, null);
this.state = 7;
return;
case 7:
this.state = 1;
// Reading result here is outside the guarded region, since catchState is still 0, so a failure
// here propagates out of resume.
_submissiondata = (ScoreSubmissionDataWrapper) result[0];
_statuscode = (Integer) result[1];
parent.__c.LogImpl("08978435","After submitted event triggered.",0);
 if (true) break;

case 1:
//try
this.state = 6;
// Only the reading and logging in state 3 are guarded. A failure there is logged in state 5, and
// the callback in state 6 still runs.
this.catchState = 5;
this.state = 3;
 if (true) break;

case 3:
this.state = 6;
this.catchState = 5;
_newbest = _submissiondata.GetScoreResult(2).NewBest();
parent.__c.LogImpl("08978437","submissiondata.GetLeaderboardId="+parent.__c.SmartStringFormatter("",_submissiondata.GetLeaderboardId())+", submissiondata.GetScoreResult="+parent.__c.SmartStringFormatter("",_submissiondata.GetScoreResult(0).FormattedScore())+", StatusCode="+parent.__c.SmartStringFormatter("",_statuscode)+", submissionData.GetScoreResult(submissionData.TIME_SPAN_ALL_TIME).ToString="+parent.__c.SmartStringFormatter("",_submissiondata.GetScoreResult(2).ToString()),Common.Colors.Red);
parent.__c.LogImpl("08978438","Callback exists? "+BA.ObjectToString(Common.SubExists(ba,_callbackmodule,parent.__c.SmartStringFormatter("",parent._eventprefix)+"_LeaderboardScoreSubmitted")),0);
 if (true) break;

case 5:
this.state = 6;
this.catchState = 0;
parent.__c.LogImpl("08978440",BA.ObjectToString(Common.LastException(ba)),0);
 if (true) break;

case 6:
this.state = -1;
this.catchState = 0;
// It passes the new-best flag for time span 2, which the log above labels all-time, read in state
// 3 and False where the submission data could not be read, plus the submitted score.
parent.__c.CallSubDelayed3(ba,_callbackmodule,parent.__c.SmartStringFormatter("",parent._eventprefix)+"_LeaderboardScoreSubmitted",_newbest,_score);
 if (true) break;
}
} 
       catch (Exception e9) {
 // An exception with catchState 0 is rethrown. Otherwise execution jumps to the catch state, and
 // the exception is kept so LastException can return it.
 if (catchState == 0) throw e9;this.state = catchState;
			ba.setLastException(e9); }
}
}
}
/**
 * Finds the id whose display name equals title in the map filled by LoadLeaderBoards, then submits
 * exactly as Leaderboard_Send_Score.
 */
public String  _leaderboard_send_score_bytitle(Object _callbackmodule,String _title,int _score) throws Exception{
_leaderboard_send_score(_callbackmodule,BA.ObjectToString(_leaderboardmapb4x._getbyvalue(_title)),_score);
return "";
}
/**
 * Loads achievement metadata and sorts it into the two maps by type; callers Wait For its complete
 * event, as GPGS_Connected does.
 */
public Common.ResumableSubWrapper  _loadachievements() throws Exception{
ResumableSub_LoadAchievements rsub = new ResumableSub_LoadAchievements(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_LoadAchievements extends BA.ResumableSub {
public ResumableSub_LoadAchievements(bid.whist.gameplayleaderboardsandachievements parent) {
this.parent = parent;
}
bid.whist.gameplayleaderboardsandachievements parent;
int limit4;
int step4;
int _count = 0;
int _statuscode = 0;
int _i = 0;
AchievementWrapper _ach = null;
bid.whist.gameplayleaderboardsandachievements._achievementincrementaltype _achdata = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
parent.__c.ReturnFromResumableSub(this,null);return;

case 0:
this.state = 1;
// The reply arrives as GPGS_AchievementsLoaded with the item count and status code.
parent._ac.Load(ba,Common.True);
parent.__c.WaitFor("gpgs_achievementsloaded", ba, this, null);
this.state = 11;
return;
case 11:
this.state = 1;
_count = (Integer) result[0];
_statuscode = (Integer) result[1];
// Reallocated to count; for count 0 the loop bound below is -1 and no item is read.
parent._arrachievement = new AchievementWrapper[_count];
{
int d0 = parent._arrachievement.length;
for (int i0 = 0;i0 < d0;i0++) {
parent._arrachievement[i0] = new AchievementWrapper();
}
}
 if (true) break;

case 1:
//for
this.state = 10;
step4 = 1;
// The loop limit is count-1 inclusive, so count 3 visits 0, 1 and 2. State 12 tests the bound,
// state 3 runs the body and state 13 steps.
limit4 = _count-1;
_i = 0 ;
this.state = 12;
if (true) break;

case 12:
this.state = 10;
if ((step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4)) this.state = 3;
if (true) break;

case 13:
this.state = 12;
_i = _i + step4;
if (true) break;

case 3:
this.state = 4;
// The freshly allocated slot is overwritten with the object taken from the loaded buffer.
parent._arrachievement[_i] = parent._ac.GetAchievementFromBuffer(_i);
_ach = parent._arrachievement[_i];
if (true) break;

case 4:
//if
this.state = 9;
// type 1 is an incremental achievement
if (_ach.GetType()==1) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
// Waits for the copy's complete event even though the copy finishes at once; result[0] is the
// record.
parent.__c.WaitFor("complete", ba, this, parent._getincrementalachievementdata(_ach));
this.state = 14;
return;
case 14:
this.state = 9;
_achdata = (bid.whist.gameplayleaderboardsandachievements._achievementincrementaltype) result[0];
parent._achievementsincrementaltypemapb4x._put(_ach.GetAchievementId(),_achdata);
 if (true) break;

case 8:
this.state = 9;
parent.__c.LogImpl("08192016","ach.GetAchievementId="+parent.__c.SmartStringFormatter("",_ach.GetAchievementId())+", ach.GetDescription="+parent.__c.SmartStringFormatter("",_ach.GetDescription()),Common.Colors.Yellow);
parent._achievementsstandardtypemapb4x._put(_ach.GetAchievementId(),_ach.GetName());
 if (true) break;

case 9:
this.state = 13;
 if (true) break;

case 10:
this.state = -1;
// The buffer is released only after the loop has read every item.
parent._ac.GetAchievementsBuffer().Release();
parent.__c.ReturnFromResumableSub(this,null);return;

            }
        }
    }
}
/**
 * Loads leaderboard metadata into _arrleaderboards and the id-to-name map; callers Wait For its
 * complete event.
 */
public Common.ResumableSubWrapper  _loadleaderboards() throws Exception{
ResumableSub_LoadLeaderBoards rsub = new ResumableSub_LoadLeaderBoards(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_LoadLeaderBoards extends BA.ResumableSub {
public ResumableSub_LoadLeaderBoards(bid.whist.gameplayleaderboardsandachievements parent) {
this.parent = parent;
}
bid.whist.gameplayleaderboardsandachievements parent;
int limit4;
int step4;
int _count = 0;
int _statuscode = 0;
int _i = 0;
LeaderboardWrapper _lbdata = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
parent.__c.ReturnFromResumableSub(this,null);return;

case 0:
this.state = 1;
parent._lbc.LoadLeaderboardMetadata(ba,Common.True);
parent.__c.WaitFor("gpgs_allleaderboardmetadataloaded", ba, this, null);
this.state = 5;
return;
case 5:
this.state = 1;
_count = (Integer) result[0];
_statuscode = (Integer) result[1];
parent._arrleaderboards = new LeaderboardWrapper[_count];
{
int d0 = parent._arrleaderboards.length;
for (int i0 = 0;i0 < d0;i0++) {
parent._arrleaderboards[i0] = new LeaderboardWrapper();
}
}
 if (true) break;

case 1:
//for
this.state = 4;
step4 = 1;
limit4 = _count-1;
_i = 0 ;
this.state = 6;
if (true) break;

case 6:
this.state = 4;
if ((step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4)) this.state = 3;
if (true) break;

case 7:
this.state = 6;
_i = _i + step4;
if (true) break;

case 3:
this.state = 7;
parent._arrleaderboards[_i] = parent._lbc.GetLeaderboardFromBuffer(_i);
_lbdata = parent._arrleaderboards[_i];
// Stored as id to display name, which is why the by-title methods look up by value.
parent._leaderboardmapb4x._put(_lbdata.GetLeaderboardId(),_lbdata.GetDisplayName());
 if (true) break;

case 4:
this.state = -1;
parent._lbc.GetLeaderboardsBuffer().Release();
parent.__c.ReturnFromResumableSub(this,null);return;

            }
        }
    }
}
/**
 * Only requests the intent; the screen opens in GPGS_ReceivedAchievementsIntent.
 */
public String  _showallachievements() throws Exception{
Common.LogImpl("08716289","ShowAllAchievements",0);
_ac.GetAchievementsIntent(ba);
return "";
}
public String  _showallleaderboards() throws Exception{
// Only requests the intent; the screen opens in GPGS_ReceivedAllLeaderboardsIntent.
_lbc.GetAllLeaderboardsIntent(ba);
return "";
}
public String  _showleaderboardbytitle(String _title) throws Exception{
// Resolves the title to an id through the leaderboard map; the screen opens in
// GPGS_ReceivedLeaderboardsIntent.
_lbc.GetLeaderboardIntent(ba,BA.ObjectToString(_leaderboardmapb4x._getbyvalue(_title)));
return "";
}
/**
 * Like the silent path, this passes the flag that Initialize fills from usingSnapshots.
 */
public String  _signin(boolean _forceadconsent) throws Exception{
// Unlike Initialize, this does not consult the stored SilentSignIn flag; a success still arrives
// at GPGS_Connected.
_gplaygamesservice.ManualSignIn("",_usingsnapshotapi);
return "";
}
public String  _signout() throws Exception{
// _signedin changes only when GPGS_SignOutComplete arrives, not here.
_gplaygamesservice.SignOut();
return "";
}
/**
 * Starts the intent through the BA returned by GetBA, with a listener made by CreateEvent under
 * the prefix ion. The listener is kept in _ion, and the activity result comes back to _ion_event.
 */
public String  _startactivityforresult(IntentWrapper _intent) throws Exception{
JavaObject _actw = null;
_actw = new JavaObject();
_actw = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _getba());
_ion = _actw.CreateEvent(ba,"anywheresoftware.b4a.IOnActivityResult","ion",Common.Null);
_actw.RunMethod("startActivityForResult",new Object[]{_ion,_intent.getObject()});
return "";
}
/**
 * For every loaded achievement, unlocks type 0 ones and moves type 1 ones forward by one step. It
 * raises no callback.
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
int limit5;
int step5;
int _count = 0;
int _statuscode = 0;
int _x = 0;
AchievementWrapper _achd = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent.__c.LogImpl("08912897","Button_UnlockAchievement_Click",Common.Colors.Magenta);
// Load is passed False here, unlike the True passed in LoadAchievements.
parent._ac.Load(ba,Common.False);
parent.__c.WaitFor("gpgs_achievementsloaded", ba, this, null);
this.state = 15;
return;
case 15:
this.state = 1;
_count = (Integer) result[0];
_statuscode = (Integer) result[1];
parent.__c.LogImpl("08912900","GPGS_AchievementsLoaded in Button_UnlockAchievement_Click count="+parent.__c.SmartStringFormatter("",_count)+", statusCode="+parent.__c.SmartStringFormatter("",_statuscode),Common.Colors.Magenta);
 if (true) break;

case 1:
//for
this.state = 14;
step5 = 1;
limit5 = _count-1;
_x = 0 ;
this.state = 16;
if (true) break;

case 16:
this.state = 14;
if ((step5 > 0 && _x <= limit5) || (step5 < 0 && _x >= limit5)) this.state = 3;
if (true) break;

case 17:
this.state = 16;
_x = _x + step5;
if (true) break;

case 3:
this.state = 4;
_achd = parent._ac.GetAchievementFromBuffer(_x);
parent.__c.LogImpl("08912908","STATE="+BA.NumberToString(_achd.GetState()),0);
parent.__c.LogImpl("08912909",BA.NumberToString(2),0);
parent.__c.LogImpl("08912910",BA.NumberToString(1),0);
parent.__c.LogImpl("08912911",BA.NumberToString(0),0);
parent.__c.LogImpl("08912912","TYPE="+BA.NumberToString(_achd.GetType()),0);
parent.__c.LogImpl("08912913",BA.NumberToString(0),0);
parent.__c.LogImpl("08912914",BA.NumberToString(1),0);
 if (true) break;

case 4:
this.state = 13;
// switchObjectToInt maps type 0 to branch 0 and type 1 to branch 1; any other type matches
// neither, leaves state 13 and is skipped.
switch (BA.switchObjectToInt(_achd.GetType(),0,1)) {
case 0: {
this.state = 6;
break; }
case 1: {
this.state = 8;
break; }
}
if (true) break;

case 6:
this.state = 13;
// Reveal and unlock are both sent without waiting for either result.
parent._ac.RevealImmediate(ba,_achd.GetAchievementId());
parent._ac.UnlockImmediate(ba,_achd.GetAchievementId());
 if (true) break;

case 8:
this.state = 9;
parent.__c.LogImpl("08912921","achd.GetName="+parent.__c.SmartStringFormatter("",_achd.GetName())+", achd.GetCurrentSteps="+parent.__c.SmartStringFormatter("",_achd.GetCurrentSteps())+", achd.GetTotalSteps="+parent.__c.SmartStringFormatter("",_achd.GetTotalSteps()),0);
 if (true) break;

case 9:
//if
this.state = 12;
// Moves forward only while the count is more than one below the total. Current 3 of 5 is below 4
// and becomes 4; current 4 of 5 is left alone, so this loop never brings an incremental
// achievement to its total.
if (_achd.GetCurrentSteps()<_achd.GetTotalSteps()-1) { 
this.state = 11;
}if (true) break;

case 11:
this.state = 12;
parent.__c.LogImpl("08912923","Setting steps to "+BA.NumberToString((_achd.GetCurrentSteps()+1)),Common.Colors.Yellow);
parent._ac.SetStepsImmediate(ba,_achd.GetAchievementId(),_achd.GetCurrentSteps()+1);
 if (true) break;

case 12:
this.state = 13;
 if (true) break;

case 13:
this.state = 17;
 if (true) break;

case 14:
this.state = -1;
// The buffer is released after the last item has been read.
parent._ac.GetAchievementsBuffer().Release();
if (true) break;

            }
        }
    }
}
/**
 * Returns SubNotFound for every name, so this delegator never runs a sub itself; it only records
 * the sender.
 */
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
