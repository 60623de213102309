/*
 * Stand-in for the players client of the B4A Play Games library: the helper only holds one.
 */
package com.biswajit.gpgservicenew;

public class PlayersClientWrapper {
}
