/*
 * Wraps a View's saved state with a Programme reference, which is null until setProgramme is
 * called.
 */
package app.epg.model;

import android.os.Parcelable;
import android.view.View;

public class ProgrammeSavedState
  extends View.BaseSavedState
{
  public Programme programme;

  public ProgrammeSavedState(Parcelable superState) {
    super(superState);
    this.programme = null;
  }

  public Programme getProgramme() {
    return this.programme;
  }

  public void setProgramme(Programme programme) {
    this.programme = programme;
  }
}
