/*
 * Scores each shot and moves play through tries, rounds and stages. startBoard clears the finished
 * flag, converts the level's time limit from seconds to milliseconds (90 becomes 90000) and
 * allocates per-round flags. Stage calls resolveTurn once after each shot.
 */
package dormerix.game;

public final class TurnResolver {
   
	public boolean turnDone = false;
   boolean finished;
   private boolean[][] slotFlags;
   private boolean[] secondTryFlags;
   /**
    * Targets already down at the start of this shot in the current round; reset to 0 when a new
    * round starts.
    */
   private int pendingBonus;
	
	public final void startBoard(Stage stage) {
		System.out.println("Event_NewBoardGenerated");
		this.finished = false;
		Stats.timeLeft = stage.level.timeLimit * 1000;
      
		// One pair of bonus flags and one second-try flag per slot, indexed by round minus one; all
		// start cleared.
		this.slotFlags = new boolean[Stats.slotCount][2];
      this.secondTryFlags = new boolean[Stats.slotCount];
		
		for (int i = 0; i < Stats.slotCount; i++) {
			this.slotFlags[i][0] = false;
			this.slotFlags[i][1] = false;
         this.secondTryFlags[i] = false;
		}
	}
   
	public final void resolveTurn(Stage stage) {

      int roundIndex = Stage.round - 1;
      // If the first try knocks 7 (remaining 3), this shot scores 7; if the second try clears the
      // rest (remaining 0, previous 7), it scores 3.
      int scoreBase = 10 - Stage.remaining - this.pendingBonus;
      this.pendingBonus = scoreBase;
      int scoreGain = scoreBase;

      // These flags carry over to the same round index on the next stage. Clearing every target on
      // the first try sets flag 0. The next shot resolved at that index adds its count again and
      // passes the bonus on through flag 1 to the following shot. Clearing on the second try adds
      // one extra shot's count in the same way.
      if (this.slotFlags[roundIndex][1]) {
         scoreGain += this.pendingBonus;
         this.slotFlags[roundIndex][1] = false;
      }

      if (this.slotFlags[roundIndex][0]) {
         scoreGain += this.pendingBonus;
         this.slotFlags[roundIndex][1] = true;
         this.slotFlags[roundIndex][0] = false;
      }

      if (this.secondTryFlags[roundIndex]) {
         scoreGain += this.pendingBonus;
         this.secondTryFlags[roundIndex] = false;
      }

      if (Stage.remaining == 0) {
         if (Stage.tries == 1) {
            this.slotFlags[roundIndex][0] = true;
         } else if (Stage.tries == 2) {
            this.secondTryFlags[roundIndex] = true;
         }
      }

      this.turnDone = true;
      Stats.scores[roundIndex] += scoreGain;

      // A second try happens only when targets remain after the first. Otherwise play moves to the
      // next round, or after the last round to round 1 of the next stage; the game finishes after
      // the last round of stage 10.
      if (Stage.remaining > 0 && Stage.tries < 2) {
         ++Stage.tries;
      } else {
         if (Stage.round >= Stats.slotCount && Stage.stage >= 10) {
            this.finished = true;
            return;
         }

         if (Stage.round < Stats.slotCount) {
            ++Stage.round;
         } else {
            ++Stage.stage;
            Stage.round = 1;
         }

         Stage.tries = 1;
         stage.layoutTargets();
         this.pendingBonus = 0;
      }
	}
}
