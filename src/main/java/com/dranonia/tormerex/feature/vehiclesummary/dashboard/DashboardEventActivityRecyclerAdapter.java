/*
 * Drives a RecyclerView dashboard for one vehicle: the selected dashboard event's status rows,
 * then tire-set rows and tire prompts. The caller fills items with ItemType entries in display
 * order and assigns uiModel, tireSetOffset, tireCount and the callback fields. getItemViewType
 * turns each entry into its ordinal, and onCreateViewHolder maps that number back to pick a layout
 * and holder class. onBindViewHolder then fills the holder from uiModel and wires the callbacks
 * into click listeners. uiModel must be set before the first row is created, since the tire header
 * reads it during creation and almost every bind reads it.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard;

import android.content.Context;
import android.text.Html;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.entity.common.FullTireSet;
import com.dranonia.tormerex.entity.domain.DashboardEvent;
import com.dranonia.tormerex.entity.domain.ServiceShop;
import com.dranonia.tormerex.entity.domain.Vehicle;
import com.dranonia.tormerex.entity.domain.VehicleRecord;
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.custom.EventNextDueCustomView;

import com.quamevo.utils.AnalyticsTracker;
import app.core.base.feature.summary.dashboard.AddMoreTiresClickListener;
import app.core.base.feature.summary.dashboard.AddRecordClickListener;
import app.core.base.feature.summary.dashboard.DashboardItemViewHolder;
import com.dranonia.tormerex.feature.util.DashboardState;
import app.core.base.feature.summary.dashboard.IncorrectDataClickListener;
import app.core.base.feature.summary.dashboard.LastEventViewHolder;
import app.core.base.feature.summary.dashboard.MissingTireInfoClickListener;
import app.core.base.feature.summary.dashboard.SinceLastAddRecordClickListener;
import app.core.base.feature.summary.dashboard.SinceLastServiceViewHolder;
import app.core.base.feature.summary.dashboard.TireCareAddTiresClickListener;
import app.core.base.feature.summary.dashboard.TireCareLearnMoreClickListener;
import app.core.base.feature.summary.dashboard.UpdateArrangementsClickListener;
import app.core.base.R2;

import java.util.ArrayList;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Nothing here calls a notify method, so whoever changes items, uiModel or the counters must
 * notify the adapter afterwards.
 */
public final class DashboardEventActivityRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	/**
	 * Row order follows list order, and duplicates are allowed; several TIRE_SET entries in a row
	 * each show a different tire set, chosen by adapter position.
	 */
	public final ArrayList<ItemType> items;

	public final Context context;
	/**
	 * Holders receive this reference when they are created, so reassigning it affects only holders
	 * created afterwards.
	 */
	public Vehicle vehicle;
	public final AnalyticsTracker trackingHelper;

	/**
	 * Most callbacks are read at bind time, so a new value reaches rows bound from then on;
	 * updateArrangementsAction is the exception, captured once when its holder is built.
	 */
	public Function1<? super DashboardEvent, Unit> addRecordAction;
	public Function1<? super DashboardEvent, Unit> editIntervalAction;
	public Function0<Unit> addTiresAction;
	public Function0<Unit> updateArrangementsAction;
	public Function1<? super Pair<DashboardEvent, ServiceShop>, Unit> nextDueAction;
	public Function1<? super VehicleRecord, Unit> serviceShopAction;
	public Function1<? super VehicleRecord, Unit> diyAction;
	public Function1<? super DashboardEvent, Unit> incorrectDataAction;
	public Function1<? super FullTireSet, Unit> missingInfoAction;
	public Function1<? super FullTireSet, Unit> tireDetailsAction;
	public Function0<Unit> learnMoreAction;

	/**
	 * Read during binding and, for the tire header, during holder creation; a null value there
	 * throws.
	 */
	public DashboardState uiModel;

	// Adapter position of the first tire set row
	public int tireSetOffset;
	/**
	 * Used only by the ADD_MORE_TIRES row, as both the plural quantity and the number shown.
	 */
	public int tireCount;

	public DashboardEventActivityRecyclerAdapter(Context context, Vehicle vehicle, AnalyticsTracker trackingHelper) {
		this.context = context;
		this.vehicle = vehicle;
		this.trackingHelper = trackingHelper;
		items = new ArrayList<>();
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	/**
	 * Both sides of the view-type round trip use the ordinal, so reordering the enum stays
	 * consistent, but it changes the ints RecyclerView pools holders by.
	 */
	@Override
	public int getItemViewType(int position) {
		return items.get(position).ordinal();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		// Converting the ordinal back yields the same constant as items.get(position).
		final ItemType itemType = ItemType.Companion.fromOrdinal(items.get(position).ordinal());
		switch (itemType) {
			// Passes the active set's inner tire set, or null when no active tire set is selected.
			case DASHBOARD_ITEM: {
				((DashboardItemViewHolder)viewHolder).bind(
						uiModel.eventSelection,
						false,
						uiModel.activeTireSet != null ? uiModel.activeTireSet.getTireSet() : null,
						false);
				break;
			}
			// Three exclusive states: no last service, an odometer-based event, or a date-based
			// event. Each branch hides the views of the other two, because a recycled holder may
			// still show what an earlier bind made visible.
			case LAST_EVENT: {
				final LastEventViewHolder holder = (LastEventViewHolder)viewHolder;
				final DashboardEvent event = uiModel.eventSelection.event;
				if (!event.hasLastService()) {
					// The message combines the lowercased event label with the type's
					// more-recent-service label.
					holder.noLastServiceText.setText(holder.context.getString(
							R.string.msg_no_last_service,
							event.label().toLowerCase(),
							holder.context.getString(event.type().getMoreRecentServiceLabel())));
					holder.noLastServiceText.setVisibility(View.VISIBLE);
					// A new listener on every bind captures the current event and addRecordAction
					// rather than those of a previous bind.
					holder.addRecordButton.setOnClickListener(new AddRecordClickListener(addRecordAction, event));
					holder.addRecordButton.setVisibility(View.VISIBLE);
					holder.odometerEventView.setVisibility(View.GONE);
					holder.dateEventView.setVisibility(View.GONE);
				} else if (event.type().isWithOdometer()) {
					holder.noLastServiceText.setVisibility(View.GONE);
					holder.addRecordButton.setVisibility(View.GONE);
					holder.dateEventView.setVisibility(View.GONE);
					holder.odometerEventView.bind(event, holder.vehicle, uiModel.odometerInfo, serviceShopAction, diyAction);
					holder.odometerEventView.setVisibility(View.VISIBLE);
				} else {
					holder.noLastServiceText.setVisibility(View.GONE);
					holder.addRecordButton.setVisibility(View.GONE);
					holder.odometerEventView.setVisibility(View.GONE);
					holder.dateEventView.bind(event, holder.vehicle.metric(), serviceShopAction);
					holder.dateEventView.setVisibility(View.VISIBLE);
				}
				holder.extraView.setVisibility(View.GONE);
				final String title;
				// Odometer events wrap the more-recent label in the service-history format; other
				// events use their last-service label as is.
				if (event.type().isWithOdometer()) {
					title = holder.context.getString(
							R.string.label_service_history,
							holder.context.getString(event.type().getMoreRecentServiceLabel()));
				} else {
					title = holder.context.getString(event.type().getLastServiceLabel());
				}
				holder.titleText.setText(b.A.T.a(title));
				break;
			}
			// Uses the same no-last-service check as LAST_EVENT, but an existing service shows the
			// interval view, which can trigger editIntervalAction.
			case SINCE_LAST_SERVICE: {
				final SinceLastServiceViewHolder holder = (SinceLastServiceViewHolder)viewHolder;
				final DashboardEvent event = uiModel.eventSelection.event;
				if (!event.hasLastService()) {
					holder.noLastServiceText.setText(holder.context.getString(
							R.string.msg_no_last_service,
							event.label().toLowerCase(),
							holder.context.getString(event.type().getMoreRecentServiceLabel())));
					holder.noLastServiceText.setVisibility(View.VISIBLE);
					holder.addRecordButton.setOnClickListener(new SinceLastAddRecordClickListener(addRecordAction, event));
					holder.addRecordButton.setVisibility(View.VISIBLE);
					holder.intervalView.setVisibility(View.GONE);
				} else {
					holder.noLastServiceText.setVisibility(View.GONE);
					holder.addRecordButton.setVisibility(View.GONE);
					holder.intervalView.bind(event, holder.vehicle, editIntervalAction);
					holder.intervalView.setVisibility(View.VISIBLE);
				}
				holder.titleText.setText(holder.context.getString(
						R.string.label_since_event,
						holder.context.getString(event.type().getLastServiceLabel())));
				holder.extraView.setVisibility(View.GONE);
				break;
			}
			// SERVICE_SOON and NEXT_SERVICE share holder and layout and differ only in the flag
			// passed here.
			case SERVICE_SOON: {
				((NextDueViewHolder)viewHolder).bind(
						uiModel,
						nextDueAction,
						true);
				break;
			}
			case NEXT_SERVICE: {
				((NextDueViewHolder)viewHolder).bind(
						uiModel,
						nextDueAction,
						false);
				break;
			}
			case INCORRECT_DATA: {
				final IncorrectDataViewHolder holder = (IncorrectDataViewHolder)viewHolder;
				// The string resource is parsed as HTML before display, and the whole text acts as
				// the link, handing the full uiModel to the listener.
				holder.messageText.setText(Html.fromHtml(holder.context.getString(R.string.msg_not_right_get_help)));
				holder.messageText.setOnClickListener(new IncorrectDataClickListener(incorrectDataAction, uiModel));
				break;
			}
			// Nothing to bind: the header's text and gravity are fixed when the holder is created.
			case TIRE_SET_HEADER: {
				break;
			}
			case TIRE_SET: {
				// Maps an adapter position to a tire set index, e.g. tireSetOffset 5 and position
				// 7 give tireSets.get(2). TIRE_SET rows must therefore sit contiguously from
				// tireSetOffset, and tireSets must hold one set per row.
				final FullTireSet tireSet = uiModel.tireSets.get(position - tireSetOffset);
				((LastEventViewHolder)viewHolder).bindTireSet(
						tireSet,
						uiModel.eventSelection.event,
						tireDetailsAction,
						serviceShopAction,
						diyAction);
				break;
			}
			case MISSING_TIRE_INFO: {
				// Subviews are looked up inside progressLayout on every bind rather than cached in
				// the holder.
				final MissingTireInfoViewHolder holder = (MissingTireInfoViewHolder)viewHolder;
				final FullTireSet tireSet = uiModel.missingInfoTireSet;
				// A single white color tints the action text, disclosure arrow and event image so
				// the row matches its white text styles.
				final int color = androidx.core.content.ContextCompat.getColor(holder.context, R.color.white);

				TextView
						eventActionBtn = holder.progressLayout.findViewById(R2.eventActionBtn),
						eventLabel = holder.progressLayout.findViewById(R2.eventLabel),
						eventTrackExtra = holder.progressLayout.findViewById(R2.eventTrackExtra);
				ProgressBar eventProgress = holder.progressLayout.findViewById(R2.eventProgress);
				LinearLayout remainingTimeLayout = holder.progressLayout.findViewById(R2.remainingTimeLayout);

				eventActionBtn.setVisibility(View.VISIBLE);
				eventActionBtn.setTextColor(color);
				eventActionBtn.setText(R.string.tires_add_info);

				// Tapping anywhere on the row sends the tire set that lacks info to
				// missingInfoAction.
				holder.itemView.setOnClickListener(new MissingTireInfoClickListener(missingInfoAction, tireSet));

				holder.disclosureIndicator.setColorFilter(color);
				holder.eventImage.setColorFilter(color);

				// This row shows a prompt instead of a countdown, so progress and remaining time
				// stay hidden.
				eventProgress.setVisibility(View.GONE);
				remainingTimeLayout.setVisibility(View.GONE);

				eventLabel.setText(holder.context.getText(R.string.new_tires_mounted));
				a.a.b.b.c_2.d(eventLabel, R.style.TextAppearance_TormeRex_DashboardItem_PrimaryText_White);

				eventTrackExtra.setVisibility(View.VISIBLE);
				eventTrackExtra.setText(R.string.tires_missing_info);
				a.a.b.b.c_2.d(eventTrackExtra, R.style.TextAppearance_TormeRex_DashboardItem_Extra_White);
				break;
			}
			// Its label and listener are set in the holder's constructor.
			case UPDATE_ARRANGEMENTS: {
				break;
			}
			case TIRE_CARE: {
				final TireCareViewHolder holder = (TireCareViewHolder)viewHolder;
				holder.learnMoreButton.setOnClickListener(new TireCareLearnMoreClickListener(learnMoreAction));
				// The add-tires listener receives the holder itself, which exposes its tracker
				// through getTrackingHelper.
				holder.addTiresButton.setOnClickListener(new TireCareAddTiresClickListener(holder, addTiresAction));
				break;
			}
			case ADD_MORE_TIRES: {
				final AddMoreTiresViewHolder holder = (AddMoreTiresViewHolder)viewHolder;
				final int tireNumber = tireCount;
				final Context context = holder.itemView.getContext();
				// The plural form is chosen by the locale's rules for tireCount (e.g. English uses
				// the singular form for 1 and the other form for 4), then lowercased and inserted
				// into the track_tire string.
				final String tiresText = context
						.getResources()
						.getQuantityString(
								R.plurals.tires_count,
								tireNumber,
								tireNumber).toLowerCase();

				holder.label.setText(context.getString(R.string.track_tire, tiresText));
				holder.addTiresButton.setOnClickListener(new AddMoreTiresClickListener(holder, addTiresAction));
				break;
			}
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		final ItemType itemType = ItemType.Companion.fromOrdinal(viewType);
		switch (itemType) {
			case DASHBOARD_ITEM: {
				final View createView = b.A.T.a(parent, R.layout.list_item_dashboard_event, false);
				return new DashboardItemViewHolder(createView);
			}
			case LAST_EVENT: {
				final View createView = b.A.T.a(parent, R.layout.list_item_last_event, false);
				return new LastEventViewHolder(
						createView,
						context,
						vehicle,
						trackingHelper);
			}
			case SINCE_LAST_SERVICE: {
				final View createView = b.A.T.a(parent, R.layout.list_item_since_last_event, false);
				return new SinceLastServiceViewHolder(
						createView,
						context,
						vehicle);
			}
			case SERVICE_SOON: {
				final View createView = b.A.T.a(parent, R.layout.list_item_next_service, false);
				return new NextDueViewHolder(createView, vehicle);
			}
			case NEXT_SERVICE: {
				final View createView = b.A.T.a(parent, R.layout.list_item_next_service, false);
				return new NextDueViewHolder(createView, vehicle);
			}
			case INCORRECT_DATA: {
				final View createView = b.A.T.a(parent, R.layout.list_item_incorrect_data, false);
				return new IncorrectDataViewHolder(createView, context);
			}
			case TIRE_SET_HEADER: {
				final View createView = b.A.T.a(parent, R.layout.list_item_header, false);
				// Tire sets are taken as empty when the list is null as well as when it is empty;
				// the answer is fixed for this holder's lifetime, even after tireSets changes.
				final boolean needCenter = uiModel.tireSets == null || uiModel.tireSets.isEmpty();
				return new HeaderViewHolder(createView, context, needCenter);
			}
			case TIRE_SET: {
				final View createView = b.A.T.a(parent, R.layout.list_item_last_event, false);
				return new LastEventViewHolder(
						createView,
						context,
						vehicle,
						trackingHelper);
			}
			case MISSING_TIRE_INFO: {
				final View createView = b.A.T.a(parent, R.layout.list_item_missing_tire_info, false);
				return new MissingTireInfoViewHolder(createView, context);
			}
			case UPDATE_ARRANGEMENTS: {
				final View createView = b.A.T.a(parent, R.layout.holder_item_btn_outlined, false);
				return new ArrangementsViewHolder(createView, context, updateArrangementsAction);
			}
			case TIRE_CARE: {
				final View createView = b.A.T.a(parent, R.layout.holder_item_tire_care, false);
				return new TireCareViewHolder(createView, trackingHelper);
			}
			case ADD_MORE_TIRES: {
				final View createView = b.A.T.a(parent, R.layout.holder_item_add_tires, false);
				return new AddMoreTiresViewHolder(createView, trackingHelper);
			}
			default: {
				// Every constant has a case, and an out-of-range view type already throws inside
				// fromOrdinal, so this branch is not reached.
				throw new NoWhenBranchMatchedException();
			}
		}
	}

	/**
	 * Keeps the vehicle given at creation; each bind passes the current event and service shop
	 * along with the isServiceSoon flag.
	 */
	public static final class NextDueViewHolder extends RecyclerView.ViewHolder {
		public final Vehicle vehicle;
		public final EventNextDueCustomView nextDueView;

		public NextDueViewHolder(View itemView, Vehicle vehicle) {
			super(itemView);
			this.vehicle = vehicle;
			nextDueView = (EventNextDueCustomView)itemView.findViewById(R.id.nextServiceLayout);
		}

		public final void bind(DashboardState uiModel, Function1<? super Pair<DashboardEvent, ServiceShop>, Unit> nextDueAction, boolean isServiceSoon) {
			nextDueView.bind(
					vehicle,
					uiModel.eventSelection.event,
					uiModel.serviceShop,
					nextDueAction,
					isServiceSoon);
		}
	}

	/**
	 * The context is kept so the bind step can resolve the HTML message string.
	 */
	public static final class IncorrectDataViewHolder extends RecyclerView.ViewHolder {
		public final TextView messageText;
		public final Context context;

		public IncorrectDataViewHolder(View itemView, Context context) {
			super(itemView);
			this.context = context;
			this.messageText = (TextView)itemView.findViewById(R.id.incorrectIntervalMsg);
		}
	}

	/**
	 * All setup happens here, so the click listener keeps the action passed at creation even if
	 * the adapter's field changes later.
	 */
	public static final class ArrangementsViewHolder extends RecyclerView.ViewHolder {
		public ArrangementsViewHolder(View itemView, Context context, Function0<Unit> updateArrangementsAction) {
			super(itemView);

			TextView outlinedBtn = itemView.findViewById(R.id.outlinedBtn);

			outlinedBtn.setText(context.getString(R.string.tire_arrangement_not_correct));
			outlinedBtn.setOnClickListener(new UpdateArrangementsClickListener(updateArrangementsAction));
		}
	}

	/**
	 * Vertically centered text when there are no tire sets, bottom-aligned when tire sets follow.
	 */
	public static final class HeaderViewHolder extends RecyclerView.ViewHolder {
		public HeaderViewHolder(View itemView, Context context, boolean needCenter) {
			super(itemView);

			TextView textHeader = itemView.findViewById(R.id.textHeader);

			textHeader.setText(context.getString(R.string.tires_on_car));
			textHeader.setGravity(needCenter ? Gravity.CENTER_VERTICAL : Gravity.BOTTOM);
		}
	}

	/**
	 * progressLayout is the container in which the bind step finds the label, action, progress and
	 * remaining-time views.
	 */
	public static final class MissingTireInfoViewHolder extends RecyclerView.ViewHolder {
		public final ViewGroup progressLayout;
		public final ImageView disclosureIndicator;
		public final ImageView eventImage;
		public final Context context;

		public MissingTireInfoViewHolder(View itemView, Context context) {
			super(itemView);
			this.context = context;
			this.progressLayout = (ViewGroup)itemView.findViewById(R.id.firstProgressLayout);
			this.disclosureIndicator = (ImageView)itemView.findViewById(R.id.disclosureIndicator);
			this.eventImage = (ImageView)itemView.findViewById(R.id.eventImage);
		}
	}

	/**
	 * The static getter lets click listeners reach the tracker through the holder they are given.
	 */
	public static final class TireCareViewHolder extends RecyclerView.ViewHolder {
		public final TextView addTiresButton;
		public final TextView learnMoreButton;
		public final AnalyticsTracker trackingHelper;

		public TireCareViewHolder(View itemView, AnalyticsTracker trackingHelper) {
			super(itemView);
			this.trackingHelper = trackingHelper;
			this.addTiresButton = (TextView)itemView.findViewById(R.id.addTiresBtn);
			this.learnMoreButton = (TextView)itemView.findViewById(R.id.learnMoreBtn);
		}

		public static final AnalyticsTracker getTrackingHelper(TireCareViewHolder holder) {
			return holder.trackingHelper;
		}
	}

	/**
	 * Same shape as TireCareViewHolder: the static getter exposes the tracker to the add-tires
	 * listener.
	 */
	public static final class AddMoreTiresViewHolder extends RecyclerView.ViewHolder {
		public final TextView label;
		public final Button addTiresButton;
		public final AnalyticsTracker trackingHelper;

		public AddMoreTiresViewHolder(View itemView, AnalyticsTracker trackingHelper) {
			super(itemView);
			this.trackingHelper = trackingHelper;
			this.label = itemView.findViewById(R.id.tireAddMore);
			this.addTiresButton = itemView.findViewById(R.id.addTiresBtn);
		}

		public static final AnalyticsTracker getTrackingHelper(AddMoreTiresViewHolder holder) {
			return holder.trackingHelper;
		}
	}

	/**
	 * Each constant's ordinal is its view type, so declaration order sets the ints. A constant
	 * without a case in onBindViewHolder, which has no default, binds nothing.
	 */
	public enum ItemType {
		DASHBOARD_ITEM,
		SERVICE_SOON,
		SINCE_LAST_SERVICE,
		NEXT_SERVICE,
		LAST_EVENT,
		INCORRECT_DATA,
		TIRE_SET_HEADER,
		TIRE_SET,
		TIRE_CARE,
		ADD_MORE_TIRES,
		MISSING_TIRE_INFO,
		UPDATE_ARRANGEMENTS;

		public static final Companion Companion = new Companion();

		public static final class Companion {
			/**
			 * Indexes the declared constants, e.g. 7 gives TIRE_SET; a negative or too-large
			 * ordinal throws ArrayIndexOutOfBoundsException.
			 */
			public final ItemType fromOrdinal(int ordinal) {
				return ((ItemType[]) ItemType.class.getEnumConstants())[ordinal];
			}
		}
	}
}
