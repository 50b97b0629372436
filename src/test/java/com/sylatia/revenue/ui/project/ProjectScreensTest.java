/*
 * Drives the project screens under Robolectric as an offline user would. Before each test,
 * offlineUse marks the prefs for offline use, sets a fresh auth code and empties the contract
 * table. The helpers start a screen, then run settle so its background loads and saves have posted
 * their results. The first test adds two projects through the edit screen and two contracts
 * through ContractManager. It then walks list, detail, contract selector and edit, checking what
 * ProjectService reloads. The other two tests write a synced project row and a link row straight
 * through the DB helpers and check what a rename or update keeps.
 */
package com.sylatia.revenue.ui.project;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.databaseEntity.ProjectTable;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.Project;
import com.sylatia.revenue.ui.ContainerViewActivity;
import com.sylatia.revenue.ui.LayoutsAccountLoginTest;
import com.sylatia.revenue.ui.fragment.ProjectListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.UUID;

import app.dao.ContractRepository;
import app.dao.ProjectDbHelper;
import app.dao.ProjectRelationDbHelper;
import app.util.DialogUtils;
import app.util2.DateUtils;
import app.util2.PrefsUtils;
import revenue.service.ContractManager;
import revenue.service.ProjectService;

/** Projects as the offline user keeps them: added, listed, opened, edited and given contracts. */
@RunWith(RobolectricTestRunner.class)
public class ProjectScreensTest {

    /**
     * Runs before each test, so every test starts in offline mode with its own auth code and with
     * no contracts left over from an earlier test.
     */
    @Before
    public void offlineUse() {
        PrefsUtils.putString("ACTION_TARGET", "TARGET_OFFLINE_USE");
        // The random suffix makes the auth code differ from test to test.
        AppContext.getInstance().setAuthCode("offline-" + UUID.randomUUID());
        // The database session outlives one test: start from no contracts.
        new ContractRepository(RuntimeEnvironment.getApplication()).getDao().deleteAll();
    }

    /** Lets the screens' background loads and saves answer on the main looper. */
    static void settle() {
        // Thirty rounds of idling the main looper, each followed by a 25 ms sleep, wait at least
        // 30 × 25 = 750 ms in all. A result posted by a background thread during one sleep is run
        // by the next round's idle.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                // Restores the interrupt flag so a caller can still see it; the loop keeps going
                // and finishes its remaining rounds.
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Starts a screen with its intent and lets its loads answer. */
    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views exist before settle lets the loads answer.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return activity;
    }

    /**
     * The cast throws if the view with that id is not a TextView, and the call fails if the screen
     * has no such view.
     */
    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** As NavigationUtil.openProjectEdit starts it (behind its VIP check): a name, a number, no description. */
    static void addProject(String name) {
        // The ACTION_ADD action starts the edit screen empty, for a new project.
        ProjectEditActivity edit = start(ProjectEditActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProjectEditActivity.class).setAction("ACTION_ADD"));
        ((TextView) edit.findViewById(R.id.et_project_name)).setText(name);
        ((TextView) edit.findViewById(R.id.et_project_serial)).setText("P-" + name);
        // Clicking save and then settling lets the save finish before the next step reads the
        // stored projects.
        edit.findViewById(R.id.btn_save).performClick();
        settle();
    }

    /**
     * Builds a contract dated today with only a name and a fee, and saves it through
     * ContractManager without tying it to a project.
     */
    static void contract(String name, double fee) {
        Contract c = new Contract();
        c.setName(name);
        c.setFee(fee);
        // Today's date in the yyyy-MM-dd form, for example 2024-03-01.
        c.setDealTime(DateUtils.today("yyyy-MM-dd"));
        ContractManager.getInstance(RuntimeEnvironment.getApplication()).saveContract(c);
    }

    @Test
    public void projectsAddedOnTheirScreenAreListedOpenedEditedAndGivenContracts() {
        // Two projects and two contracts: the list below must show exactly two rows, and the
        // selector exactly two contracts.
        addProject("一号楼");
        addProject("二号楼");
        contract("甲合同", 1000);
        contract("乙合同", 500);

        // The list as NavigationUtil.openProjectList opens it; its first row opens the detail.
        ContainerViewActivity list = start(ContainerViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ContainerViewActivity.class).setAction("ACTION_PROJECT_LIST"));
        // Takes the first fragment the container holds as the project list.
        ProjectListFragment projects = (ProjectListFragment) list.getSupportFragmentManager().getFragments().get(0);
        assertEquals(2, projects.adapter.getItemCount());
        // The first row's name is kept because the test does not fix the list's order; the detail
        // title must match it.
        String first = projects.projects.get(0).getName();
        projects.recyclerView.getChildAt(0).performClick();
        // The row click should have started the detail screen. Its intent is kept in open so the
        // same detail can be started again after the contracts are related.
        Intent open = shadowOf(list).getNextStartedActivity();
        ProjectDetailActivity detail = start(ProjectDetailActivity.class, open);
        assertEquals(first, text(detail, R.id.tv_title));

        // "选择合同": both contracts ticked and related.
        detail.findViewById(R.id.tv_select_contract).performClick();
        ContractSelectorActivity selector = start(ContractSelectorActivity.class, shadowOf(detail).getNextStartedActivity());
        assertEquals(2, selector.recyclerView.getChildCount());
        // Ticks both rows, then the right button confirms the choice.
        selector.recyclerView.getChildAt(0).performClick();
        selector.recyclerView.getChildAt(1).performClick();
        selector.rightButton.performClick();
        settle();
        // The selector reports RESULT_OK once the choice is confirmed.
        assertEquals(Activity.RESULT_OK, shadowOf(selector).getResultCode());
        // A new detail screen from the same intent reloads the project, so its adapter now lists
        // both related contracts.
        detail = start(ProjectDetailActivity.class, open);
        assertEquals(2, detail.contractAdapter.getItemCount());

        // "编辑" opens the project loaded; the new name is kept.
        detail.rightButton.performClick();
        // The detail's right button has started the edit screen, which opens with the project
        // already loaded.
        ProjectEditActivity edit = start(ProjectEditActivity.class, shadowOf(detail).getNextStartedActivity());
        assertEquals(first, text(edit, R.id.et_project_name));
        ((TextView) edit.findViewById(R.id.et_project_name)).setText("一号楼东区");
        edit.findViewById(R.id.btn_save).performClick();
        // Saving shows a confirmation dialog; the most recent entry in DialogUtils.shownDialogs is
        // that dialog, and its positive button confirms.
        DialogUtils.shownDialogs.get(DialogUtils.shownDialogs.size() - 1).positiveButton.performClick();
        settle();
        // The project is read back by the detail's projectId. The rename must leave its two
        // contracts in place.
        Project saved = ProjectService.getInstance(RuntimeEnvironment.getApplication()).load(detail.projectId);
        assertEquals("一号楼东区", saved.getName());
        assertEquals(2, saved.getContracts().size());
    }

    @Test
    public void aSyncedProjectKeepsItsIdWhenRenamedOnItsEditScreen() {
        // A project as the project sync stores it from the server.
        ProjectTable synced = new ProjectTable();
        // The row's id is 7, and the last assertion checks that the edit still holds 7.
        synced.setId(7L);
        synced.setUuid(UUID.randomUUID().toString());
        synced.setAuthCode(AppContext.getInstance().getAuthCode());
        synced.setName("三号楼");
        synced.setStatus(1);
        synced.setSubversion(12);
        synced.setIsValid(1);
        ProjectDbHelper projects = new ProjectDbHelper(RuntimeEnvironment.getApplication());
        // Writes the row directly through the DB helper, without going through any screen.
        projects.upsertAll(Collections.singletonList(synced));

        // Its detail as the project list opens it; "编辑" opens the edit screen.
        Bundle bundle = new Bundle();
        // The detail screen is given the project's uuid under the ACTION_PROJECT_DETAIL key.
        bundle.putString("ACTION_PROJECT_DETAIL", synced.getUuid());
        ProjectDetailActivity detail = start(ProjectDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProjectDetailActivity.class).putExtras(bundle));
        LayoutsAccountLoginTest.touch(detail.rightButton);
        ProjectEditActivity edit = start(ProjectEditActivity.class, shadowOf(detail).getNextStartedActivity());
        ((TextView) edit.findViewById(R.id.et_project_name)).setText("三号楼北区");
        LayoutsAccountLoginTest.touch(edit.findViewById(R.id.btn_save));
        LayoutsAccountLoginTest.touch(DialogUtils.shownDialogs.get(DialogUtils.shownDialogs.size() - 1).positiveButton);
        settle();

        // Found again by uuid: the new name is stored and the id is still 7.
        ProjectTable saved = projects.findByUuid(synced.getUuid());
        assertEquals("三号楼北区", saved.getName());
        assertEquals(Long.valueOf(7), saved.getId());
    }

    @Test
    public void aProjectWithNoOperatorStillPassesItsSubversionToItsLinkRows() {
        // A project with a guid and a valid flag, but no subversion or operator set at insert
        // time.
        Project project = new Project();
        project.setGuid(UUID.randomUUID().toString());
        project.setIsValid(1);
        ProjectRelationDbHelper relations = new ProjectRelationDbHelper(RuntimeEnvironment.getApplication());
        relations.insertProjects(Collections.singletonList(project), false);
        // Only after the insert does it get subversion 5 and an empty operator id.
        // updateFromProject must still copy 5 onto the link row.
        project.setSubversion(5);
        project.setOpUserID("");
        relations.updateFromProject(project);
        assertEquals(5, relations.findByUuid(project.getGuid()).getSubversion());
    }
}
