/*
 * Builds a screen of three stacked labels and then, with no user input, deals, bids and plays a
 * whole hand through the static board. It then writes the winning bid and each partnership's books
 * into the labels. The process globals (bid list, board and Play Games helper) are made first and
 * only initialized in _activity_create, so onCreate keeps that order. The Play Games helper gets
 * this activity as its parent and "PlayGames" as its prefix. Its sign-in results come back to
 * _playgames_connected and _playgames_disconnected, which only change the third label.
 */
package bid.whist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;

/**
 * The launcher activity: makes the board and the Play Games helper, has the computer deal, bid and
 * play one hand for all four seats, and shows the winning bid and each side's books.
 */
public class main_2 extends Activity {
    /**
     * Static, so tests can hand the same BA to other modules; PlayGamesTest initializes its helper
     * on it. Every onCreate replaces it.
     */
    public static BA processBA = null;
    /**
     * Shared with the board. BoardTest expects every real bid from _bid_hand to be added here as
     * well, with passes left out. _play_hand reads its last entry as the winning bid.
     */
    public static List _bid_list = null;
    public static int _xxbid = 0;
    public static board _brd = null;
    public static gameplayleaderboardsandachievements _gpgs = null;
    public TextView _lblbid = null;
    public TextView _lblbooks = null;
    public TextView _lblsignin = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The BA must exist before _activity_create, which passes it to the board and to the Play
        // Games helper.
        processBA = new BA(this, this, "bid.whist.main_2");
        // Any checked failure in setup is rethrown unchecked, so the activity fails to start
        // instead of showing a half-built screen.
        try {
            _process_globals();
            _activity_create(true);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Results of activities started for a result go to the BA, which hands each to its caller.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        processBA.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Every static is replaced by a new, uninitialized object. _activity_create, or a test's setup
     * as in BoardTest, must initialize them before use.
     */
    public static String _process_globals() throws Exception {
        _bid_list = new List();
        _xxbid = 0;
        _brd = new board();
        _gpgs = new gameplayleaderboardsandachievements();
        return "";
    }

    public String _activity_create(boolean _firsttime) throws Exception {
        LinearLayout _layout = new LinearLayout(this);
        _layout.setOrientation(LinearLayout.VERTICAL);
        _lblbid = new TextView(this);
        _lblbooks = new TextView(this);
        _lblsignin = new TextView(this);
        _lblsignin.setText("Play Games: signing in");
        _layout.addView(_lblbid);
        _layout.addView(_lblbooks);
        _layout.addView(_lblsignin);
        setContentView(_layout);
        // The bid list is initialized before the board, the same order BoardTest's setup keeps.
        _bid_list.Initialize();
        _brd._initialize(processBA);
        // PlayGamesTest shows that the helper calls back subs named from this prefix on the
        // parent; here they arrive at the _playgames_... methods below.
        _gpgs._initialize(processBA, this, "PlayGames", Common.True, Common.False, Common.True, Common.True);
        // The hand is played during creation, so the labels already hold their text when the
        // screen is first shown.
        _play_hand();
        return "";
    }

    /**
     * Deals a shuffled deck, 12 cards to each seat and 6 to the kitty; seats 0 to 3 bid in turn; the
     * winning bidder leads the first of twelve tricks and each trick's winner the next.
     */
    public String _play_hand() throws Exception {
        // Each name is a rank letter, a suit letter and ".png". The loops give 52 names, and the
        // two jokers make 54.
        List _deck = new List();
        _deck.Initialize();
        for (String _suit : new String[]{"S", "H", "D", "C"}) {
            for (String _rank : new String[]{"2", "3", "4", "5", "6", "7", "8", "9", "T", "J", "Q", "K", "A"}) {
                _deck.Add(_rank + _suit + ".png");
            }
        }
        _deck.Add("xx.png");
        _deck.Add("zz.png");
        // Each pass draws one card at random without replacement. Rnd excludes its upper bound, so
        // _k is always a valid index. Passes 0 to 47 deal round the table to seat c mod 4, so each
        // seat gets 12 cards (pass 13 goes to seat 1). Passes 48 to 53 put the last 6 in the
        // kitty.
        for (int _c = 0; _c <= 53; _c++) {
            int _k = Common.Rnd(0, _deck.getSize());
            String _card = BA.ObjectToString(_deck.Get(_k));
            _deck.RemoveAt(_k);
            if (_c < 48) {
                _brd._add_player_cards(_c % 4, _card);
            } else {
                _brd._set_kitty_cards(_card);
            }
        }
        // Each seat bids once, seat 0 first. The board decides each bid or pass and records who
        // holds the contract, and that seat leads the first trick.
        for (int _seat = 0; _seat <= 3; _seat++) {
            _brd._bid_hand(_seat);
        }
        int _leader = _brd._return_who_bid();
        // Play runs round from the leader: with leader 2, seats 2, 3, 0 and 1 play in that order.
        // After the fourth card the board settles the trick, and its winner leads the next one.
        for (int _trick = 1; _trick <= 12; _trick++) {
            for (int _i = 0; _i <= 3; _i++) {
                int _seat = (_leader + _i) % 4;
                _brd._board_add_cards(_brd._trump_get_playing_card_2(_seat), _seat);
            }
            _leader = _brd._return_winner();
        }
        // Passes never reach _bid_list, so its last entry is the last real bid.
        _lblbid.setText("Winning bid: " + BA.ObjectToString(_bid_list.Get(_bid_list.getSize() - 1)) + " by seat "
                + BA.NumberToString(_brd._return_who_bid()));
        // Partners sit across the table, so seats 0 and 2 pool their books, and so do seats 1 and
        // 3.
        _lblbooks.setText("Books: seats 0 and 2 took " + BA.NumberToString(_brd._return_books(0) + _brd._return_books(2))
                + ", seats 1 and 3 took " + BA.NumberToString(_brd._return_books(1) + _brd._return_books(3)));
        return "";
    }

    /**
     * Called through the helper's "PlayGames" prefix once sign-in succeeds.
     */
    public String _playgames_connected() throws Exception {
        _lblsignin.setText("Play Games: signed in");
        return "";
    }

    public String _playgames_disconnected() throws Exception {
        _lblsignin.setText("Play Games: signed out");
        return "";
    }
}
