/*
 * Stand-in for the answer of the B4A Play Games library to a submitted score: the leaderboard and
 * what the score did there, worked out by the in-memory GamesService.
 */
package com.biswajit.gpgservicenew;

public class ScoreSubmissionDataWrapper {
    private final String leaderboardId;
    private final Result result;

    ScoreSubmissionDataWrapper(String leaderboardId, long score, boolean newBest) {
        this.leaderboardId = leaderboardId;
        this.result = new Result(score, newBest);
    }

    public String GetLeaderboardId() {
        return leaderboardId;
    }

    /** The service keeps one best for every time span. */
    public Result GetScoreResult(int timeSpan) {
        return result;
    }

    public static class Result {
        private final long score;
        private final boolean newBest;

        Result(long score, boolean newBest) {
            this.score = score;
            this.newBest = newBest;
        }

        public boolean NewBest() {
            return newBest;
        }

        public String FormattedScore() {
            return Long.toString(score);
        }

        public String ToString() {
            return "Result: rawScore=" + score + ", newBest=" + newBest;
        }
    }
}
