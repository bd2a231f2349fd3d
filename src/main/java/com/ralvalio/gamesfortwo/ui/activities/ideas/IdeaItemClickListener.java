/*
 * Handles a tap on an idea row. It clears the idea's new flag in the database when the idea was
 * new at bind time, then opens IdeaDetailsActivity with the idea's id as the extra.
 */
package com.ralvalio.gamesfortwo.ui.activities.ideas;

import android.content.Context;
import android.content.Intent;
import android.view.View;

class IdeaItemClickListener implements View.OnClickListener {

    final IdeasCursorAdapter adapter;

    private final boolean isNew;

    private final int ideaId;

    private final Context context;

    IdeaItemClickListener(IdeasCursorAdapter adapter, boolean isNew, int ideaId, Context context) {
        this.adapter = adapter;
        this.isNew = isNew;
        this.ideaId = ideaId;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // isNew holds the value read when the row was bound, so an idea already marked as seen is
        // not written again.
        if (isNew) {
            adapter.database.markIdeaSeen(ideaId);
        }
        Intent intent = new Intent(context, IdeaDetailsActivity.class);
        intent.putExtra(IdeaDetailsActivity.EXTRA_IDEA_ID, ideaId);
        context.startActivity(intent);
    }
}
