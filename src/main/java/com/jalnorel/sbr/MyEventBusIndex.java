/*
 * Maps subscriber classes to precomputed lists of their EventBus handler methods, so EventBus can
 * get handlers through this SubscriberInfoIndex instead of scanning each class by reflection. The
 * static initializer fills the shared map once at class load by calling putIndex per subscriber,
 * and getSubscriberInfo later answers lookups from it. Each entry gives a handler's method name,
 * the event class it takes and its thread mode, and EventBus turns name plus event type into a
 * real method when that subscriber registers. Every handler listed runs on the Android main
 * thread.
 */
package com.jalnorel.sbr;

import com.jalnorel.sbr.helper.EventBusManager;
import com.jalnorel.sbr.model.event.AddAddressEvent;
import com.jalnorel.sbr.model.event.AnswerChooseEvent;
import com.jalnorel.sbr.model.event.AnswerSubmitEvent;
import com.jalnorel.sbr.model.event.DeleteWrongEvent;
import com.jalnorel.sbr.model.event.DrawerEvent;
import com.jalnorel.sbr.model.event.ExamNumEvent;
import com.jalnorel.sbr.model.event.ExamReadViewPagerEvent;
import com.jalnorel.sbr.model.event.ExamViewPagerEvent;
import com.jalnorel.sbr.model.event.GuideViewEvent;
import com.jalnorel.sbr.model.event.ImageChooseEvent;
import com.jalnorel.sbr.model.event.ImageEvent;
import com.jalnorel.sbr.model.event.LoginSuccessEvent;
import com.jalnorel.sbr.model.event.LogoutEvent;
import com.jalnorel.sbr.model.event.ReadingIndexEvent;
import com.jalnorel.sbr.model.event.RecordChooseEvent;
import com.jalnorel.sbr.model.event.SubjectChooseEvent;
import com.jalnorel.sbr.model.event.SubmitSheetEvent;
import com.jalnorel.sbr.model.event.UserCancelEvent;
import com.jalnorel.sbr.model.event.UserInfoEvent;
import com.jalnorel.sbr.model.event.ViewPagerEvent;
import com.jalnorel.sbr.model.event.ViewPagerSubjectEvent;
import com.jalnorel.sbr.model.event.WordEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/**
 * Subscriber index for EventBus.
 */
public class MyEventBusIndex implements SubscriberInfoIndex {
    /**
     * Keyed by subscriber class with one SubscriberInfo each, because EventBus asks for handlers
     * one class at a time; public and static, so putIndex can still add entries after loading.
     */
    public static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        // Must be assigned before the putIndex calls below, since putIndex writes into this field;
        // moving it after them would fail class initialization with a NullPointerException.
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // This three-argument SubscriberMethodInfo form leaves priority at 0 and sticky delivery
        // off. The name must match the declared method exactly, case included, as with the
        // capitalized SubmitSheetEvent here, or EventBus throws an EventBusException when this
        // activity registers.
        putIndex(new SimpleSubscriberInfo(com.jalnorel.sbr.ui.review.ReviewingActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("SubmitSheetEvent", SubmitSheetEvent.class, ThreadMode.MAIN),
        }));

        // One posted SubmitSheetEvent goes to every registered subscriber listed with that type,
        // here also ReviewingActivity, ExamFragment, ExaminationActivity, TestExamActivity and
        // BaseReadingActivity.
        putIndex(new SimpleSubscriberInfo(com.jalnorel.sbr.ui.words.WordsGrammarActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("SubmitSheetEvent", SubmitSheetEvent.class, ThreadMode.MAIN),
        }));

        // ViewPagerEvent feeds a chooseIndex handler in ClozeTestActivity, SingleReportActivity,
        // ReadingSubjectActivity, ReadingSubjectFragment, ReadingReportActivity,
        // TextCompletionActivity and SingleChoiceActivity, so a post reaches whichever of them are
        // registered at that moment.
        putIndex(new SimpleSubscriberInfo(com.jalnorel.sbr.ui.words.ClozeTestActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("chooseIndex", ViewPagerEvent.class, ThreadMode.MAIN),
        }));

        // WordEvent has only this subscriber in the index, the words handler.
        putIndex(new SimpleSubscriberInfo(com.jalnorel.sbr.ui.words.fragment.BaseTranslateFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("words", WordEvent.class, ThreadMode.MAIN),
        }));

        // SubjectChooseEvent also feeds AnswerSheetFragment, ReadingReportFragment,
        // ReadingSubjectFragment, SubjectListFragment (as index) and both cloze popups, so one
        // post can run several handlers.
        putIndex(new SimpleSubscriberInfo(com.jalnorel.sbr.ui.words.fragment.TextCompletionAnswerFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("choose", SubjectChooseEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.jalnorel.sbr.ui.words.fragment.ReadingAnswerFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("choose", SubjectChooseEvent.class, ThreadMode.MAIN),
        }));

        // Lookups are per class: when a subclass of MyActivity registers, EventBus queries this
        // index for the subclass and again for MyActivity while walking up the hierarchy, so
        // LogOut comes from this entry whether the subclass has its own entry or none.
        putIndex(new SimpleSubscriberInfo(com.jalnorel.sbr.base.MyActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("LogOut", LogoutEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.jalnorel.sbr.ui.user.UserAddressActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("addAddressEvent", AddAddressEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("deleteAddressEvent", AnswerSubmitEvent.class, ThreadMode.MAIN),
        }));

        // Lookup pairs the method name with the event class, so each entry must list the parameter
        // type the method actually declares.
        putIndex(new SimpleSubscriberInfo(com.jalnorel.sbr.ui.words.ExamDetailsActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("answerSubmit", AnswerSubmitEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("viewPagerEvent", ExamViewPagerEvent.class, ThreadMode.MAIN),
        }));

        // AnswerChooseEvent goes to choose handlers here and in SingleReportActivity,
        // AnswerSheetFragment, SubjectListFragment and SingleChoiceActivity.
        putIndex(new SimpleSubscriberInfo(com.jalnorel.sbr.ui.words.fragment.ExaminationSheetFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("choose", AnswerChooseEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.jalnorel.sbr.ui.words.SingleReportActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("chooseIndex", ViewPagerEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("choose", AnswerChooseEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.jalnorel.sbr.ui.words.fragment.ExamFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("sheetSubmit", SubmitSheetEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.jalnorel.sbr.ui.MainActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("drawerState", DrawerEvent.class, ThreadMode.MAIN),
        }));

        // Two overloads named choose, told apart by event class: an AnswerChooseEvent post calls
        // one and a SubjectChooseEvent post the other, since each entry is resolved by name and
        // parameter type together.
        putIndex(new SimpleSubscriberInfo(com.jalnorel.sbr.ui.words.fragment.AnswerSheetFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("choose", AnswerChooseEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("choose", SubjectChooseEvent.class, ThreadMode.MAIN),
        }));

        // ExamReadViewPagerEvent is taken only here and in ReadingSubjectFragment, both via
        // viewPagerEvent.
        putIndex(new SimpleSubscriberInfo(com.jalnorel.sbr.ui.words.fragment.ReadingReportFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("viewPagerEvent", ExamReadViewPagerEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("choose", SubjectChooseEvent.class, ThreadMode.MAIN),
        }));

        // Four handlers, one per event type; ViewPagerSubjectEvent reaches chooseAnswerSheet here
        // and in ClozeAnswerPopup.
        putIndex(new SimpleSubscriberInfo(com.jalnorel.sbr.ui.words.ReadingSubjectActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("guideView", GuideViewEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("chooseIndex", ViewPagerEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("chooseAnswerSheet", ViewPagerSubjectEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("answerSubmit", AnswerSubmitEvent.class, ThreadMode.MAIN),
        }));

        // UserInfoEvent reaches userEvent here and in RegisterUserInfoActivity; the
        // UserCancelEvent handler shares its event's name, and that string must keep matching the
        // method name.
        putIndex(new SimpleSubscriberInfo(com.jalnorel.sbr.ui.user.UserInfoActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("userEvent", UserInfoEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("UserCancelEvent", UserCancelEvent.class, ThreadMode.MAIN),
        }));

        // Six handlers for six distinct event types; all are resolved when the fragment registers,
        // so a renamed handler makes registration of the whole fragment throw.
        putIndex(new SimpleSubscriberInfo(com.jalnorel.sbr.ui.words.fragment.ReadingSubjectFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("viewPagerEvent", ExamReadViewPagerEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("readingIndex", ReadingIndexEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("imageChoose", ImageChooseEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("choose", SubjectChooseEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("recordChoose", RecordChooseEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("chooseIndex", ViewPagerEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.jalnorel.sbr.ui.login.LoginActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("LoginSuccessEvent", LoginSuccessEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.jalnorel.sbr.ui.login.RegisterUserInfoActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("userEvent", UserInfoEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.jalnorel.sbr.ui.words.ReadingReportActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("chooseIndex", ViewPagerEvent.class, ThreadMode.MAIN),
        }));

        // ImageEvent goes to an image handler in SingleFragment, SingleDrawFragment and
        // ClozeAnwerPopFragment.
        putIndex(new SimpleSubscriberInfo(com.jalnorel.sbr.ui.words.fragment.SingleFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("image", ImageEvent.class, ThreadMode.MAIN),
        }));

        // SubjectChooseEvent is handled here by index rather than choose; only this string ties
        // the event to that method.
        putIndex(new SimpleSubscriberInfo(com.jalnorel.sbr.ui.words.fragment.SubjectListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("index", SubjectChooseEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("choose", AnswerChooseEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.jalnorel.sbr.ui.words.TextCompletionActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("chooseIndex", ViewPagerEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.jalnorel.sbr.ui.words.fragment.SingleDrawFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("image", ImageEvent.class, ThreadMode.MAIN),
        }));

        // DeleteWrongEvent has this single subscriber, the delete handler.
        putIndex(new SimpleSubscriberInfo(com.jalnorel.sbr.ui.review.WrongQuestionActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("delete", DeleteWrongEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.jalnorel.sbr.ui.words.fragment.ClozeAnwerPopFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("image", ImageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.jalnorel.sbr.ui.words.SingleChoiceActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("chooseIndex", ViewPagerEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("choose", AnswerChooseEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("answerSubmit", AnswerSubmitEvent.class, ThreadMode.MAIN),
        }));

        // Any object passed to register is looked up by its class, so a popup subscribes the same
        // way activities and fragments do.
        putIndex(new SimpleSubscriberInfo(com.jalnorel.sbr.ui.dialog.ClozeAnswerPopup.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("choose", SubjectChooseEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("chooseAnswerSheet", ViewPagerSubjectEvent.class, ThreadMode.MAIN),
        }));

        // Two methods take SubmitSheetEvent, so one post invokes both answerSubmit and
        // SubmitSheetEvent on this activity.
        putIndex(new SimpleSubscriberInfo(com.jalnorel.sbr.ui.words.ExaminationActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("answerSubmit", SubmitSheetEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("SubmitSheetEvent", SubmitSheetEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.jalnorel.sbr.ui.words.TestExamActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("sheetSubmit", SubmitSheetEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.jalnorel.sbr.helper.EventBusManager.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventBus", EventBusManager.class, ThreadMode.MAIN),
        }));

        // ExamNumEvent has this single subscriber, examNumEvent.
        putIndex(new SimpleSubscriberInfo(com.jalnorel.sbr.ui.words.ExamActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("examNumEvent", ExamNumEvent.class, ThreadMode.MAIN),
        }));

        // Listens only for SubjectChooseEvent, whereas ClozeAnswerPopup also takes
        // ViewPagerSubjectEvent.
        putIndex(new SimpleSubscriberInfo(com.jalnorel.sbr.ui.dialog.ClozeAnswerReportPopup.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("choose", SubjectChooseEvent.class, ThreadMode.MAIN),
        }));

        // Last entry; the static block finishes before any getSubscriberInfo call can run, so
        // lookups see the full map.
        putIndex(new SimpleSubscriberInfo(com.jalnorel.sbr.ui.words.BaseReadingActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("SubmitSheetEvent", SubmitSheetEvent.class, ThreadMode.MAIN),
        }));

    }

    /**
     * HashMap.put replaces an earlier entry for the same class, so calling putIndex twice for one
     * class keeps only the last method list.
     */
    public static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // A class absent from the map yields null, telling EventBus this index has nothing for it;
        // EventBus then tries other indexes or falls back to reflection unless strict index use is
        // configured.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
